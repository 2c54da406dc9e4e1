/*
 * Runs once the export succeeds. It logs a stats event, dismisses loading and attaches a new
 * LayerRenderer to the activity's project. It then starts a timer that advances playbackTime and
 * redraws the preview, and after 200 ms shows the result panel and marks the activity ready.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import android.view.View;

import app.manager.StatsLogger;
import app.render.layers.LayerRenderer;
import app.util.ThreadUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RenmeTiaResultStarter implements Runnable {
    public final RenmeTiaResultActivity.ExportCallback exportCallback;

    public RenmeTiaResultStarter(RenmeTiaResultActivity.ExportCallback exportCallback) {
        this.exportCallback = exportCallback;
    }

    @Override
    public void run() {
        StatsLogger.logToonHubEvent("Evvito_捏脸_完成页_视频_duet视频生成成功", "2.4");
        exportCallback.activity.dismissLoading();

        exportCallback.activity.layerRenderer = new LayerRenderer();
        exportCallback.activity.layerRenderer.project = exportCallback.activity.project;
        exportCallback.activity.playing = true;
        exportCallback.activity.timer = new Timer();
        // This schedule call is fixed-delay: the first run happens at once and each later run
        // follows the previous one by about 41 ms. A tick while the activity is not visible or not
        // playing returns early and leaves playbackTime unchanged.
        exportCallback.activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!exportCallback.activity.visible || !exportCallback.activity.playing) {
                    return;
                }

                // advance one frame (41666 µs) and wrap at the clip duration
                exportCallback.activity.playbackTime += 41666L;
                exportCallback.activity.playbackTime %= exportCallback.activity.durationSec * 1000000F;
                exportCallback.activity.binding.previewView.requestRender();
            }
        }, 0L, 41L);

        // Runs 200 ms later on the main thread. ready is set last, after the result views are
        // shown and their states set.
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                exportCallback.activity.binding.placeholder.setVisibility(View.GONE);
                exportCallback.activity.binding.resultContainer.setVisibility(View.VISIBLE);
                exportCallback.activity.binding.shareButton.setActive(false);
                exportCallback.activity.binding.controlsPanel.setActive(true);
                exportCallback.activity.binding.saveButton.setSelected(true);
                exportCallback.activity.ready = true;
            }
        }, 200L);
    }
}
