/*
 * Shows the tip layout on click and schedules HideLoadingTask2 on the main thread 3000 ms later.
 */
package app.renmetia;

import android.view.View;

import app.util.ThreadUtil;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultTipClickListener implements View.OnClickListener {
    public final RenmeTiaResultActivity activity;

    public ResultTipClickListener(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click while the tip is already visible does nothing, so repeated taps do not add
        // further delayed tasks.
        if (activity.binding.tipLayout.getVisibility() != View.VISIBLE) {
            activity.binding.tipLayout.setVisibility(View.VISIBLE);
            ThreadUtil.runDelayedOnMain(new HideLoadingTask2(activity), 3000L);
        }
    }
}
