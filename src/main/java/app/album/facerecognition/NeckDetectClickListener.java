/*
 * Starts a crop run on tap: it prepares the activity's detection state on the click thread, then
 * queues a CropFaceTask on the shared executor.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import app.util.ThreadUtil;

/**
 * 脖子检测点击
 */
public final class NeckDetectClickListener implements View.OnClickListener{
    
    public final TestFaceNeckActivity activity;
    
    public NeckDetectClickListener(TestFaceNeckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // Runs before the task is queued, so its changes are already made when the background work
        // starts.
        activity.prepareDetect();
        
        CropFaceTask task = new CropFaceTask(activity);
        ThreadUtil.executor.execute(task);
    }
}
