package app.home.view;

import android.content.Intent;

import java.io.File;

/**
 * Creates the vnn_models folder under the external files directory (the native face models
 * themselves are not shipped, see the VNN stand-in), then opens the AR editor on the main thread.
 */
public class PrepareModelsTask implements Runnable {
    public final ArFilterView view;
    public final String rootPath;
    public final Intent intent;

    public PrepareModelsTask(ArFilterView view, String rootPath, Intent intent) {
        this.view = view;
        this.rootPath = rootPath;
        this.intent = intent;
    }

    @Override
    public void run() {
        File dir = new File(rootPath + "/vnn_models");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        view.activity.runOnUiThread(() -> {
            if (!view.activity.isFinishing() && !view.activity.isDestroyed()) {
                view.activity.startActivity(intent);
            }
        });
    }
}
