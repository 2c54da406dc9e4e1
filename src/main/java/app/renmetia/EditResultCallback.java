/*
 * Holds a file path and loads it into the edit activity when the callback fires; the callback
 * argument is ignored, so every outcome leads to the same load.
 */
package app.renmetia;

import app.ads.Callback;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

public final class EditResultCallback implements Callback {

    public final RenmeTiaEditActivity activity;
    public final String path;

    public EditResultCallback(RenmeTiaEditActivity activity, String filePath) {
        this.activity = activity;
        this.path = filePath;
    }

    @Override
    public void onCallback(Object isCamera) {
        activity.loadImage(path);
    }

}
