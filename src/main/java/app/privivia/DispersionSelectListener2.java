/*
 * Handles taps on a dispersion preset. A tap on a different shape switches the shape and asks the
 * render thread to refresh. A tap on the shape already in use opens the tuning panel instead. Both
 * paths work on the activity's dispersion and baseDispersion, which this listener keeps in step.
 */
package app.privivia;

import android.graphics.Color;
import android.os.Handler;

import android.view.View;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.manager.StatsLogger;

public class DispersionSelectListener2 implements DispersionListAdapter.OnDispersionClickListener {
    public final TestPriviViaActivity activity;

    public DispersionSelectListener2(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter.OnDispersionClickListener
    public void onDispersionClick(Dispersion dispersion) {
        String shape = dispersion.shape;
        // A preset with a null shape always counts as a new selection, so it can never open the
        // tuning panel.
        if (shape == null || !shape.equals(this.activity.dispersion.shape)) {
            StatsLogger.logToonHubEvent("动态模板_分散_预设样式点击", "2.1");
            activity.dispersion.shape = dispersion.shape;
            // The base copy gets the same shape so that the tuning path below, which rebuilds
            // dispersion from baseDispersion, keeps it.
            activity.baseDispersion.shape = dispersion.shape;
            RenderSurfaceView renderSurfaceView = activity.binding.renderView;
            TestPriviViaRefreshRunnable testPriviViaRefreshRunnable = new TestPriviViaRefreshRunnable(this);
            Handler handler = renderSurfaceView.renderHandler;
            // If there is no render handler yet, the refresh is skipped; the shape fields are
            // already updated.
            if (handler != null) {
                handler.post(testPriviViaRefreshRunnable);
                return;
            }
            return;
        }
        StatsLogger.logToonHubEvent("动态模板_分散_调参面板打开", "2.1");
        this.activity.binding.dispersionPanel.setVisibility(View.VISIBLE);
        this.activity.binding.dispersionList.setVisibility(View.VISIBLE);
        this.activity.binding.dispersionList.post(new TestPriviViaApplyRunnable(this));
        this.activity.binding.pointFactorPanel.setVisibility(View.VISIBLE);
        this.activity.resetDispersionState();
        this.activity.hidePanels();
        this.activity.binding.panelLabel.setVisibility(View.VISIBLE);
        this.activity.binding.panelTitle.setTextColor(Color.parseColor("#EDEDED"));
        this.activity.binding.doneButton.setVisibility(View.VISIBLE);
        // INVISIBLE, so the button keeps its space.
        this.activity.binding.defaultButton.setVisibility(View.INVISIBLE);
        this.activity.binding.listPanel.setVisibility(View.GONE);
        // Tuning restarts from baseDispersion, dropping any values in the old object that differ
        // from the base.
        this.activity.dispersion = new Dispersion(this.activity.baseDispersion);
        TestPriviViaActivity testPriviViaActivity2 = this.activity;
        // Maps pointFactor back to 0–100 progress with truncation, so 0.357 becomes 35;
        // EditProgressListener divides by 100 the other way.
        testPriviViaActivity2.binding.pointFactorSeekBar.setProgress((int) (testPriviViaActivity2.dispersion.pointFactor * 100.0f));
    }
}
