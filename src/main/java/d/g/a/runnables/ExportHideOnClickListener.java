/*
 * Click listener installed by ExportDoneTextRunnable when an export finishes. A tap sets the
 * export panel to GONE, so it no longer takes up layout space.
 */
package d.g.a.runnables;

import android.view.View;

import com.garviria.filterset.saber.FSSaberActivity;

public final class ExportHideOnClickListener implements View.OnClickListener {
    /**
     * Kept only to reach the activity's binding when clicked.
     */
    public final FSSaberActivity.ExportCallback owner;

    public ExportHideOnClickListener(FSSaberActivity.ExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.binding.exportPanel.setVisibility(View.GONE);
    }

}
