/*
 * Receives an image path as a result and moves the work to the UI thread, posting LoadPathTask
 * with this adapter and that path.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.util.ResultCallback;

public class ImagePathCallbackAdapter implements ResultCallback {
    public final ArLoadingActivity activity;

    public ImagePathCallbackAdapter(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        String imagePath = (String) result;
        this.activity.runOnUiThread(new LoadPathTask(this, imagePath));
    }
}
