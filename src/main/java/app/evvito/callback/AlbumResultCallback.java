/*
 * Handles the result of an activity launched from the album screen. When the result comes back as
 * RESULT_CANCELED with an intent holding a non-empty "sourcePath", that path is passed on as
 * "imagePath" and the album finishes. Its result code is the album's faceType.
 */
package app.evvito.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import java.util.Objects;

public final class AlbumResultCallback implements ActivityResultCallback {
    public final EvviToAlbumActivity activity;

    @Override
    public final void onActivityResult(Object result) {
        EvviToAlbumActivity evviToAlbumActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        // A null activity fails here with NullPointerException before the result is read.
        Objects.requireNonNull(evviToAlbumActivity);
        // Only RESULT_CANCELED with data is accepted. An empty sourcePath leaves the album open.
        if (activityResult != null && activityResult.getData() != null && activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            String sourcePath = activityResult.getData().getStringExtra("sourcePath");
            if (TextUtils.isEmpty(sourcePath)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("imagePath", sourcePath);
            // The result code is faceType, not RESULT_OK; for faceType 0 this equals
            // Activity.RESULT_CANCELED, which is 0.
            evviToAlbumActivity.setResult(evviToAlbumActivity.faceType, intent);
            evviToAlbumActivity.finish();
        }
    }

    public AlbumResultCallback(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }
}
