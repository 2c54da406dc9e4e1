/*
 * Click listener that passes every click, from any view, to the activity's onClickBack.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

// 点击返回键事件
public final class BackClickListener implements View.OnClickListener {

    public final FaceRecognitionActivity activity;

    public BackClickListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is ignored, so one instance can serve any back control.
        activity.onClickBack();

    }
}
