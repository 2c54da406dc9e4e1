/*
 * Back button of FaceRecoExistActivity: each tap creates a BackClickListener2 for the same
 * activity and hands it the tapped view, so all of the behaviour lives there.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

/**
 * Back button of FaceRecoExistActivity; same as BackClickListener2.
 */
public final class ExistBackClickListener implements View.OnClickListener {
    public final FaceRecoExistActivity activity;

    public ExistBackClickListener(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new BackClickListener2(activity).onClick(view);
    }
}
