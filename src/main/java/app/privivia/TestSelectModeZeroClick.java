package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * Selects mode 0 for the test item, updates both mode buttons and asks the render surface to
 * refresh.
 */
public final class TestSelectModeZeroClick implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        TestPriviViaActivity this_ = this.activity;
        this_.binding.modeZeroButton.setSelected(true);
        this_.binding.modeOneButton.setSelected(false);
        this_.testItem.mode = 0;
        RenderSurfaceView surfaceView = this_.binding.surfaceView;
        TestRenderRefreshRunnable refreshRunnable = new TestRenderRefreshRunnable(this_);
        Handler handler = surfaceView.handler;
        // If the surface has no handler yet, the mode is still stored but the refresh is skipped.
        if (handler != null) {
            handler.post(refreshRunnable);
        }
    }

    public TestSelectModeZeroClick(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }
}
