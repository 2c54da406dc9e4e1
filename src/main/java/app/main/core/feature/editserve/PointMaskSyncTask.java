package app.main.core.feature.editserve;

import android.graphics.PointF;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/** Runs on the GL thread: hands page 1's touch point to the renderer and redraws. */
public final class PointMaskSyncTask implements Runnable {
    public final EditServerActivity activity;
    public final PointF point;

    public PointMaskSyncTask(EditServerActivity activity, PointF point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public void run() {
        if (activity.renderHelper == null) {
            return;
        }
        activity.renderHelper.setCurrPoint(point);
        activity.renderHelper.render(activity.selectedIndex);
    }
}
