/*
 * Opens FaceMixAlbumActivity for face slot 0 by putting "faceType" 0 in the intent and starting it
 * through the adjust activity's albumLauncher, so the outcome arrives at that launcher's
 * registered result callback.
 */
package app.evvito.callback;

import android.content.Intent;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.listener.AdjustListener;

public final class FaceType0AlbumLauncher implements AdjustListener {
    public final EvviToAdjustActivity activity;

    @Override
    public final void onAction() {
        // With no launcher set, the action does nothing.
        if (activity.albumLauncher != null) {
            Intent intent = new Intent(activity, FaceMixAlbumActivity.class);
            intent.putExtra("faceType", 0);
            activity.albumLauncher.launch(intent);
        }
    }

    public FaceType0AlbumLauncher(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }
}
