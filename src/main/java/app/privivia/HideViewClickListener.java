/*
 * Click listener that hides the export tip view of the activity reached through the GIF export
 * listener's owner.
 */
package app.privivia;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    public final GifExportListener holder;

    public HideViewClickListener(GifExportListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.owner.activity.binding.exportTipView.setVisibility(View.GONE);
    }
}
