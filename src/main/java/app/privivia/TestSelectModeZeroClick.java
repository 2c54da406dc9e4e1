/*
 * Switches the test screen to mode 0. It selects the mode-zero button, clears mode one, stores the
 * mode on the test item and posts TestRenderRefreshRunnable to the render surface's handler.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class TestSelectModeZeroClick implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.modeZeroButton.setSelected(true);
        activity.binding.modeOneButton.setSelected(false);
        // The mode is stored before the refresh is posted, so the refresh uses 0.
        activity.testItem.mode = 0;
        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        TestRenderRefreshRunnable refreshRunnable = new TestRenderRefreshRunnable(activity);
        Handler handler = surfaceView.handler;
        if (handler != null) {
            // Posting is skipped when the surface has no handler, but the button selection and
            // mode still change.
            handler.post(refreshRunnable);
        }
    }

    public TestSelectModeZeroClick(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }
}
