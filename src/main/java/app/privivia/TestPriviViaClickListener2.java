/*
 * Click handler that shows the loading view and then runs ToggleDirectionRunnable on the shared
 * background executor, so the click returns at once.
 */
package app.privivia;

import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import app.util.ThreadUtil;

public final class TestPriviViaClickListener2 implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    public TestPriviViaClickListener2(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Nothing in this handler hides the loading view again.
        activity.showLoading();
        ToggleDirectionRunnable toggleDirectionRunnable = new ToggleDirectionRunnable(activity);
        ThreadUtil.executor.execute(toggleDirectionRunnable);
    }
}
