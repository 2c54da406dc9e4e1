/*
 * Sets up the face and neck test screen. It hides the tip view, reads the image path from the
 * launching intent, queues a FaceNeckDetectTask on the shared executor, and wires the back button,
 * ratio seek bar and detect button to their listeners.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import app.util.ThreadUtil;

/**
 * 初始化活动
 */
public final class ActivityInitRunnable implements Runnable {
    public final TestFaceNeckActivity activity;
    
    public ActivityInitRunnable(TestFaceNeckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.binding.tipView.setVisibility(View.INVISIBLE);
        // This is stored on the activity before the task is created, because the task receives
        // only the activity; if the intent has no such extra, the value is null.
        activity.imagePath = activity.getIntent().getStringExtra("imagePath");
        FaceNeckDetectTask task = new FaceNeckDetectTask(activity);
        ThreadUtil.executor.execute(task);
        
        activity.binding.btnBack.setOnClickListener(new ExitBackClickListener(activity));
        activity.binding.ratioSeekBar.setOnSeekBarChangeListener(new RatioSeekBarListener(activity));
        activity.binding.btnDetect.setOnClickListener(new NeckDetectClickListener(activity));
    }
}
