/*
 * Keeps the animate template list as one shared instance and looks templates up by id.
 * loadTemplates reads files/config/animate_template_layers.json, or the bundled asset when that
 * file is missing or empty, and parses it with JsonUtil. getTemplate fills the id map from that
 * list on first use and answers later lookups from the map alone.
 */
package app.manager;

import android.text.TextUtils;

import com.calvinia.cartoon.App;

import animate.template.AnimateTemplate;
import app.util.FileUtils;
import app.util.AssetCopier;
import app.json.JsonUtil;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class AnimateTemplateManager {

    public static final AnimateTemplateManager INSTANCE = new AnimateTemplateManager();
    public static final AnimateTemplateManager instance = INSTANCE;
    /**
     * The path is computed when the singleton is created, so App.instance must already be set when
     * this class is first used.
     */
    public final String jsonPath = App.instance.getFilesDir() + File.separator + "config/animate_template_layers.json";
    public final HashMap<Integer, AnimateTemplate> templatesById = new HashMap<>();
    public List<AnimateTemplate> templates;

    public AnimateTemplate getTemplate(int id) {
        // The map stays empty while loading keeps failing, so each lookup retries the load and
        // returns null until a parse succeeds.
        if (templatesById.size() == 0) {
            if (templates == null || templates.size() == 0) {
                loadTemplates();
            }
            if (templates == null) {
                return null;
            }
            for (AnimateTemplate template : templates) {
                // Templates that share an id keep only the last one in the list.
                templatesById.put(template.id, template);
            }
        }
        if (templatesById.containsKey(id)) {
            return templatesById.get(id);
        }
        return null;
    }

    public synchronized void loadTemplates() {
        if (templates != null && templates.size() != 0) return;

        try {
            String json = null;
            // A downloaded copy written by ConfigLoader takes precedence over the asset bundled
            // with the app.
            if (new File(jsonPath).exists()) {
                json = FileUtils.readFileToString(jsonPath);
            }
            if (TextUtils.isEmpty(json)) {
                InputStream inputStream = AssetCopier.instance.openAsset("config/animate_template_layers.json");
                json = FileUtils.readStreamToString(inputStream);
                inputStream.close();
            }
            templates = JsonUtil.parseList(json, AnimateTemplate.class);
        } catch (Exception e) {
            // A failed read or parse leaves templates unchanged, so the next getTemplate call
            // tries again.
            e.printStackTrace();
        }
    }

}
