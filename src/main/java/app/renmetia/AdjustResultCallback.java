/*
 * Handles the result returned from the adjust screen of the edit activity. A result is used only
 * when it is non-null, carries data and has result code -1 (Activity.RESULT_OK). For users without
 * VIP access, and while the activity's adjustCounted flag is false, a stored usage counter is
 * raised by one. The returned extras then update the activity's urls and history and the page is
 * refreshed. Finally the new image path is handed to the render view through its handler.
 */
package app.renmetia;

import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import d.m.a.o.j.renmetia.RenmeTiaAdjustLimit;
import d.m.a.o.j.renmetia.RenmeTiaHistory;

import java.util.Objects;

public final class AdjustResultCallback implements ActivityResultCallback {

    public final RenmeTiaEditActivity activity;

    public AdjustResultCallback(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        if (activityResult != null && activityResult.getData() != null && activityResult.getResultCode() == -1) {
            /* Count renmeTiaAdjustTimes if not VIP */
            if (!this.activity.adjustCounted) {
                // Throws a NullPointerException if the limit singleton is null, before any
                // counting happens.
                Objects.requireNonNull(RenmeTiaAdjustLimit.getInstance());
                if (!BillingManager.hasVipAccess()) {
                    EvviToManager manager = EvviToManager.getInstance();
                    // Read, increment, write: with nothing stored, the default 0 becomes 1; a
                    // stored 4 becomes 5.
                    int times = EvviToManager.getInstance().spUtil.prefs.getInt("usedRenmeTiaAdjustTimes", 0) + 1;
                    manager.spUtil.putInt("usedRenmeTiaAdjustTimes", times);
                }
            }

            StatsLogger.logToonHubEvent("Evvito_捏脸_adjust点击_编辑页进入", "2.3");
            this.activity.setLoading(false);
            String stringExtra = activityResult.getData().getStringExtra("imagePath");
            this.activity.npyUrl = activityResult.getData().getStringExtra("npyUrl");
            this.activity.imgUrl = activityResult.getData().getStringExtra("imgUrl");
            // Saves the returned image path together with the edit panel's current parameter list
            // as one history state.
            RenmeTiaHistory.getInstance().saveState(stringExtra, this.activity.binding.editPanel
                    .paramList);
            activity.refreshPage();
            RenderSurfaceView renderView = activity.binding.renderView;
            // The path is applied by a posted task; if the render view has no handler, nothing is
            // posted and the new image path is never set on the image holder.
            SetImagePathTask task = new SetImagePathTask(activity, stringExtra);
            Handler handler = renderView.handler;
            if (handler != null) {
                handler.post(task);
            }
        }
    }
}
