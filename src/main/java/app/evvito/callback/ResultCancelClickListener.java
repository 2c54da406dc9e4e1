/*
 * Click listener for the result screen that calls selectTab with tab 1 and false; the clicked view
 * is not used.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

public final class ResultCancelClickListener implements View.OnClickListener {

    public final EvviToResultActivity activity;

    public ResultCancelClickListener(EvviToResultActivity evviToResultActivity) {
        this.activity = evviToResultActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(1, false);
    }
}
