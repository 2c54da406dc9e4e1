/*
 * Opens FaceMixAlbumActivity with "faceType" set to 1 through the adjust activity's albumLauncher,
 * so the result returns to that launcher's registered callback.
 */
package app.evvito.callback;

import android.content.Intent;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import java.util.Objects;

import app.listener.AdjustListener;

public final class FaceType1AlbumLauncher implements AdjustListener {
    public final EvviToAdjustActivity activity;

    @Override
    public final void onAction() {
        EvviToAdjustActivity evviToAdjustActivity = this.activity;
        Objects.requireNonNull(evviToAdjustActivity);
        Intent intent = new Intent(evviToAdjustActivity, FaceMixAlbumActivity.class);
        intent.putExtra("faceType", 1);
        // albumLauncher is not null-checked here, so it must already be set before onAction runs;
        // a null launcher throws NullPointerException.
        evviToAdjustActivity.albumLauncher.launch(intent);
    }

    public FaceType1AlbumLauncher(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }
}
