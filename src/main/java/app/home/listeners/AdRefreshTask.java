/*
 * Runnable that asks the adapter behind an ad row holder to rebind a single position, so running
 * it redraws only that row.
 */
package app.home.listeners;

import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

public final class AdRefreshTask implements Runnable {
        public final RenmeTiaItemAdapter.AdViewHolder adHolder;
        /**
         * Fixed when the task is built and not read again when it runs.
         */
        public final int position;

public AdRefreshTask(RenmeTiaItemAdapter.AdViewHolder adHolder, int position) {
                this.adHolder = adHolder;
                this.position = position;
                }

@Override
public final void run() {
        // reaches the adapter through the ad row holder
        adHolder.outer.notifyItemChanged(position);
                }
                }
