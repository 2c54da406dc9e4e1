/*
 * GIF-export ending step that clears the activity's isExporting flag and hides the export panel
 * right away, without showing any output path.
 */
package d.g.a.runnables;

import android.view.View;

import com.garviria.filterset.saber.FSSaberActivity;

public final class ExportHideProgressRunnable implements Runnable {
    public final FSSaberActivity.GifExportCallback owner;

    public ExportHideProgressRunnable(FSSaberActivity.GifExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag is cleared even though no path is shown, so a new export is not blocked.
        owner.activity.isExporting = false;
        owner.activity.binding.exportPanel.setVisibility(View.GONE);
    }
}
