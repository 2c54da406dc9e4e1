/*
 * Caches one PrefsStore per preferences name, in a lazily created singleton. getPrefs builds and
 * stores a store the first time a name is asked for. The constructor preloads the store that
 * getSpUtil returns.
 */
package app.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

public class PrefsManager {

    public Map<String, PrefsStore> prefsMap = new LinkedHashMap<>();

    public static PrefsManager instance;

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public PrefsManager() {
        PrefsStore spUtil = new PrefsStore("com.lightcone.SpUtil");
        prefsMap.put("com.lightcone.SpUtil", spUtil);
    }

    public PrefsStore getSpUtil() {
        return getPrefs("com.lightcone.SpUtil");
    }

    /**
     * Repeated calls with the same name return the same PrefsStore, so every caller shares one
     * SharedPreferences handle per name.
     */
    public PrefsStore getPrefs(String spName) {
        PrefsStore ps = prefsMap.get(spName);
        if (ps == null) {
            ps = new PrefsStore(spName);
            prefsMap.put(spName, ps);
        }
        return ps;
    }

}
