/* Stand-in for the maker's Koloro colour filter engine (GL colour grading library, not served by any registry): parameters are parsed, the picture comes back unchanged. */
package app.filter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.koloro.KoloroParam;

public class FileOps {

    /**
     * The group's koloroParam is a JSON object of KoloroParam; empty or broken text gives the
     * neutral parameters.
     */
    public static KoloroParam parseKoloroParam(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                KoloroParam param = JSON.parseObject(json, KoloroParam.class);
                if (param != null) {
                    return param;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return new KoloroParam();
    }

    public static KoloroParam resolvePath(String json) {
        return parseKoloroParam(json);
    }

    /**
     * Calls back with the filtered picture (here the input itself) and code 1.
     */
    public static void applyKoloro(KoloroParam param, Bitmap bitmap, FilterCallback callback) {
        if (callback != null) {
            callback.onCallback(bitmap, bitmap == null ? -1 : 1);
        }
    }

    public static void applyFilter(KoloroParam param, Bitmap bitmap, FilterCallback callback) {
        applyKoloro(param, bitmap, callback);
    }
}
