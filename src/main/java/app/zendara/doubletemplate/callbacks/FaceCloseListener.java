/*
 * Click handler that finishes the face-recognition activity on any click, with no state check and
 * without setting a result first.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public final class FaceCloseListener implements View.OnClickListener {
    public final DoubleFaceRecognitionActivity activity;

    public FaceCloseListener(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
