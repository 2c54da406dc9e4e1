/*
 * Switches the test screen to mode 1. It selects the mode-one button, clears mode zero, stores the
 * mode on the test item and posts ApplyDirectionRunnable to the render surface's handler.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class TestSelectModeOneClick implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.modeZeroButton.setSelected(false);
        activity.binding.modeOneButton.setSelected(true);
        // The mode is stored before the post, so the posted runnable sees the new value.
        activity.testItem.mode = 1;
        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        ApplyDirectionRunnable applyRunnable = new ApplyDirectionRunnable(activity);
        Handler handler = surfaceView.handler;
        // With a null handler nothing is posted, but the buttons and the mode have already
        // changed.
        if (handler != null) {
            handler.post(applyRunnable);
        }
    }

    public TestSelectModeOneClick(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }
}
