/*
 * Click listener for the result screen that calls selectTab with tab 3 and false; the clicked view
 * is not used.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

public final class ResultRetryClickListener implements View.OnClickListener {

    public final EvviToResultActivity activity;

    public ResultRetryClickListener(EvviToResultActivity evviToResultActivity) {
        this.activity = evviToResultActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectTab(3, false);
    }
}
