package app.home.view;

import android.view.View;

/**
 * Clicks on the AR page's panel open the AR editor (ArEntryTask prepares the models first when
 * they are missing).
 */
public class ArClickListener implements View.OnClickListener {
    public final ArFilterView view;

    public ArClickListener(ArFilterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showPresetVideo = view.previewMode || !view.cameraGranted;
        new ArEntryTask(view).run();
    }
}
