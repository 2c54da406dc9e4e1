/*
 * Click listener installed by ExportPathTextRunnable when a GIF export finishes. Clicking hides
 * the export panel with GONE, which also removes it from layout.
 */
package d.g.a.runnables;

import android.view.View;

import com.garviria.filterset.saber.FSSaberActivity;

/**
 * Holds the GIF export callback only to reach the activity's binding.
 */
public final class ExportHideClickListener implements View.OnClickListener {
    public final FSSaberActivity.GifExportCallback owner;

    public ExportHideClickListener(FSSaberActivity.GifExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.binding.exportPanel.setVisibility(View.GONE);
    }
}
