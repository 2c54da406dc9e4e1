package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.ads.Callback;

/**
 * The user picture after ApplyArtStyleRunnable (styled or as it is) goes into the user layer;
 * composed tells the upload screen whether it did.
 */
public class ArtStyleResultCallback implements Callback<Object> {
    public final PriviViaUploadActivity activity;

    public ArtStyleResultCallback(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object bitmap) {
        activity.composed = bitmap != null && activity.project.layers.get(activity.layerIndex)
                .changeImage((Bitmap) bitmap, activity.project.id);
    }
}
