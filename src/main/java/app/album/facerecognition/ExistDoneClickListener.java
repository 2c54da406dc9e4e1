package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

/**
 * Done button of FaceRecoExistActivity: saves the picture and goes on, as ReloadClickListener
 * does (fast repeat taps are dropped there).
 */
public final class ExistDoneClickListener implements View.OnClickListener {
    public final FaceRecoExistActivity activity;

    public ExistDoneClickListener(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ReloadClickListener(activity).onClick(view);
    }
}
