/*
 * Callback that opens ResultActivity for the image saved at imagePath, passing the path as the
 * "imagePath" extra; the activity that is passed in is the one that starts it.
 */
package app.haircut.edit;

import android.content.Intent;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import app.ads.Callback;

import java.util.Objects;

public final class HairEditResultCallback implements Callback {
    public final HairEditActivity activity;
    public final String imagePath;

    public HairEditResultCallback(final HairEditActivity activity, final String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onCallback(final Object o) {
        // The payload must be a Boolean or null; any other type throws ClassCastException here.
        final Boolean b = (Boolean)o;
        Objects.requireNonNull(activity);
        final Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("imagePath", imagePath);
        activity.startActivity(intent);
    }
}
