/*
 * Forwards a tap on the attached view to the neck test screen's onClickBack handler, keeping that
 * screen for the listener's lifetime.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

public final class ExitBackClickListener implements View.OnClickListener {

    public final TestFaceNeckActivity activity;

    public ExitBackClickListener(TestFaceNeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickBack();
    }
}
