/*
 * Handles a tap on a dispersion preset. Non-VIP users tapping a preset whose state is nonzero are
 * sent to the purchase screen and nothing else happens. Tapping the preset whose shape already
 * matches the current dispersion opens the adjust panel and resets the current dispersion from the
 * default. Tapping any other preset applies its shape. It then schedules a render restart on the
 * render view's handler and saves the project.
 */
package app.privivia;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;
import app.manager.BillingManager;
import app.manager.ProjectManager;
import app.manager.StatsLogger;

public class DispersionSelectListener implements DispersionListAdapter.OnDispersionClickListener {
    public final PriviViaActivity activity;

    public DispersionSelectListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispersionSelected(Dispersion d) {
        // Free presets have state 0, and VIP access skips this check entirely.
        if (!BillingManager.hasVipAccess() && d.state != 0) {
            PurchaseActivity.launch(activity, 26, null);
            return;
        }

        // A null shape never matches here, so it falls to the apply branch below and sets both
        // shapes to null.
        if (d.shape != null && d.shape.equals(activity.currentDispersion.shape)) { // 打开面板
            StatsLogger.logFeatureEvent("动态模板_分散_调参面板打开", "2.1");
            activity.binding.adjustMask.setVisibility(View.VISIBLE);
            activity.binding.adjustPanel.setVisibility(View.VISIBLE);
            activity.binding.adjustPanel.post(new PriviViaRefreshRunnable(this));
            activity.binding.adjustPanelBar.setVisibility(View.VISIBLE);

            activity.resetLayout();
            activity.refreshControls();

            activity.binding.adjustIndicator.setVisibility(View.VISIBLE);
            activity.binding.adjustTab.setTextColor(Color.parseColor("#EDEDED"));

            activity.binding.adjustTitleBar.setVisibility(View.VISIBLE);
            activity.binding.presetTitleBar.setVisibility(View.INVISIBLE);
            activity.binding.presetList.setVisibility(View.GONE);

            // The current dispersion becomes a new Dispersion built from the default, so the panel
            // starts from default values. The seek bar then shows pointFactor times 100; for
            // example, 0.35 gives progress 35.
            Dispersion dispersion = new Dispersion(activity.defaultDispersion);
            activity.currentDispersion = dispersion;
            activity.binding.pointFactorSeekBar.setProgress((int)(activity.currentDispersion.pointFactor * 100));
            return;
        }

        StatsLogger.logFeatureEvent("动态模板_分散_预设样式点击", "2.1");
        // The shape is written to both the current and the default dispersion, so a later panel
        // open (which copies the default) keeps this shape.
        activity.currentDispersion.shape = d.shape;
        activity.defaultDispersion.shape = d.shape;
        RenderSurfaceView renderView = activity.binding.renderView;
        PriviViaStartTaskRunnable startTask = new PriviViaStartTaskRunnable(this);
        Handler renderHandler = renderView.renderHandler;
        // The render handler may not exist yet; in that case no restart is posted, but the project
        // is still saved.
        if (renderHandler != null) {
            renderHandler.post(startTask);
        }
        // The saved info is built from the default dispersion, not the current one.
        activity.historyProject.dispersionInfo = new DispersionInfo(activity.defaultDispersion);
        ProjectManager.getInstance().saveProject(activity.historyProject);
    }
}
