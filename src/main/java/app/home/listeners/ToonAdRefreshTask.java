/*
 * Runnable that, starting from an ad row holder, makes the toon adapter rebind one position, so
 * only that row is redrawn when it runs.
 */
package app.home.listeners;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

public final class ToonAdRefreshTask implements Runnable {
    public final HomeToonItemAdapter.AdViewHolder adHolder;
    /**
     * Fixed at construction.
     */
    public final int position;

    public ToonAdRefreshTask(HomeToonItemAdapter.AdViewHolder adHolder, int position) {
                this.adHolder = adHolder;
                this.position = position;
                }

@Override
public final void run() {
        // reaches the adapter through the ad row holder
        adHolder.outer.notifyItemChanged(position);
                }
                }
