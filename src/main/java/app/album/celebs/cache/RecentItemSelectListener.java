/*
 * Forwards a tap on a recent list row to the adapter's select listener rather than its item click
 * listener, passing the row's position and config.
 */
package app.album.celebs.cache;

import android.view.View;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.RecentCelebsAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;

public final class RecentItemSelectListener implements View.OnClickListener {
    public final RecentCelebsAdapter.ViewHolder holder;
    /**
     * Fixed when the listener is built, so it is the position at binding time.
     */
    public final int position;
    public final CelebsImageConfig config;

    public RecentItemSelectListener(RecentCelebsAdapter.ViewHolder holder, int position, CelebsImageConfig config) {
        this.holder = holder;
        this.position = position;
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set on the adapter later still receives taps; when it
        // is null, the tap does nothing.
        BaseAdapter.OnItemClickListener<CelebsImageConfig> listener = holder.adapter.onSelectListener;
        if (listener != null) {
            listener.onItemClick(position, config);
        }
    }
}
