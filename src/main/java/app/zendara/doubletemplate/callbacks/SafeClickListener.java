/*
 * Done-button listener for the face recognition screen; clicks that ClickFilter reports as fast
 * clicks are dropped, so only the others reach onConfirmClick.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import d.m.a.util.click.ClickFilter;

public final class SafeClickListener implements View.OnClickListener {
    public final DoubleFaceRecognitionActivity activity;

    public SafeClickListener(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickFilter.isFastClick(view)) {
            this.activity.onConfirmClick();
        }
    }
}
