package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

/**
 * "Reselect" on FaceRecoExistActivity's no-face layout: closes the page and logs, as
 * ReselectClickListener does.
 */
public final class NoFaceClickListener implements View.OnClickListener {
    public final FaceRecoExistActivity activity;

    public NoFaceClickListener(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ReselectClickListener(activity).onClick(view);
    }
}
