/*
 * Click handler that selects style 0 on the result screen, passing false as the second argument of
 * selectStyle.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

public final class ResultStyle0ClickListener implements View.OnClickListener {
    public final EvviToResultActivity activity;

    public ResultStyle0ClickListener(EvviToResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectStyle(0, false);
    }
}
