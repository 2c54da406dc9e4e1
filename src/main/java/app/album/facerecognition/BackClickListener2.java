/*
 * Forwards a tap on the attached view to the face recognition screen's onClickBack handler,
 * keeping that screen for the listener's whole lifetime.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

public final class BackClickListener2 implements View.OnClickListener {

    public final FaceRecoExistActivity activity;

    public BackClickListener2(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickBack();
    }
}
