/*
 * Sets up the face recognition screen when run. It copies the selected template's type into the
 * activity's mode, resets the view and shows the loading layout. It then reads the image path from
 * the launching intent, queues bitmap loading on the background executor, and wires up the back
 * and retry buttons.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.manager.SelectedTemplate;
import app.util.ThreadUtil;

public final class ActivityInitTask implements Runnable {
    public final FaceRecognitionActivity activity;

    public ActivityInitTask(FaceRecognitionActivity faceRecognitionActivity) {
        this.activity = faceRecognitionActivity;
    }

    @Override
    public final void run() {
        this.activity.mode = SelectedTemplate.instance.getType();
        this.activity.resetView();
        this.activity.binding.ivMultiFace.setVisibility(View.INVISIBLE);
        this.activity.binding.layoutLoading.setVisibility(View.VISIBLE);
        // Only mode 3 swaps in the avatar-specific recognition text; every other mode leaves the
        // text as it is.
        if (this.activity.mode == 3) {
            this.activity.binding.tvRecognitionText.setText(this.activity.getString(R.string.aidn_face_recognition_text_avatar));
        }
        this.activity.imagePath = this.activity.getIntent().getStringExtra("imagePath");
        ThreadUtil.executor.execute(new LoadBitmapTask(this.activity));
        this.activity.binding.ivBack.setOnClickListener(new BackClickListener(this.activity));
        this.activity.binding.btnRetry.setOnClickListener(new RetryClickListener(this.activity));
    }
}
