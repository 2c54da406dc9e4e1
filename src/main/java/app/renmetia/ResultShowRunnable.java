/*
 * Ends the loading state of the result screen reached through the upload callback holder. While
 * that activity is alive, the loading view is dismissed. If the activity is finishing or
 * destroyed, it is finished instead.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultShowRunnable implements Runnable {

    public final RenmeTiaResultActivity.ResultUploadCallback holder;
    public final int position;

    public ResultShowRunnable(RenmeTiaResultActivity.ResultUploadCallback resultUploadCallback, int position) {
        this.holder = resultUploadCallback;
        this.position = position;
    }

    @Override
    public final void run() {
        // Keeps UI calls off a screen that is already going away.
        if (!holder.activity.isFinishing() && !holder.activity.isDestroyed()) {
            holder.activity.dismissLoading();
            RenmeTiaResultActivity renmeTiaResultActivity = holder.activity;
            String title = renmeTiaResultActivity.tipTitle;
            renmeTiaResultActivity.getString(R.string.result_share_tip_title);
            holder.activity.getString(R.string.result_share_tip_content);
            String path = holder.activity.resultPath;
            return;
        }
        holder.activity.finish();
    }
}
