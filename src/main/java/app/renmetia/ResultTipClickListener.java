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
        RenmeTiaResultActivity renmeTiaResultActivity = this.activity;
        // The tip is shown only when hidden, so repeated taps do not queue extra HideLoadingTask2
        // runs. That task runs 3000 ms later.
        if (renmeTiaResultActivity.binding.tipLayout.getVisibility() != View.VISIBLE) {
            renmeTiaResultActivity.binding.tipLayout.setVisibility(View.VISIBLE);
            ThreadUtil.runDelayedOnMain(new HideLoadingTask2(renmeTiaResultActivity), 3000L);
        }
    }
}
