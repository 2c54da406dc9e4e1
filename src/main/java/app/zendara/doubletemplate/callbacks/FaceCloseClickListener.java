/*
 * Click handler that finishes the face-recognition activity; FaceRecognitionResultTask attaches it
 * to the back button of the no-face layout.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public final class FaceCloseClickListener implements View.OnClickListener {
    public final DoubleFaceRecognitionActivity activity;

    public FaceCloseClickListener(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
