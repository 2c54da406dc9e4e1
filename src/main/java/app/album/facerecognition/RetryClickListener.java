/*
 * Click handler that calls the activity's retry. It skips any click that ClickFilter.isFastClick
 * reports, so a burst of quick taps does not start several retries.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import d.m.a.util.click.ClickFilter;

public final class RetryClickListener implements View.OnClickListener {
    public final FaceRecognitionActivity activity;

    @Override
    public final void onClick(View view) {
        if (!ClickFilter.isFastClick(view)) {
            activity.retry();
        }
    }

    public RetryClickListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
