/*
 * Runnable that turns the intent's imagePath extra into a real path through PathUtils. It stores
 * the path on both the activity and its project, then posts ImagePathLoadedTask to the UI thread.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.edit.util.PathUtils;
import app.util.ThreadUtil;

public final class ImagePathLoadTask implements Runnable {

    public final RenmeTiaUploadActivity activity;

    public ImagePathLoadTask(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String path = activity.imagePath = PathUtils.getRealPath(activity.getIntent().getStringExtra("imagePath"));
        activity.project.resourcePath = path;
        // The task is posted only after both fields hold the resolved path.
        ThreadUtil.runOnUiThread(new ImagePathLoadedTask(activity), 0L);
    }

}
