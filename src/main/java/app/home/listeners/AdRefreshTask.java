package app.home.listeners;

import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter$AdViewHolder$1;

/**
 * Runnable that asks the adapter to redraw one row for an ad callback. The row position is fixed
 * when the task is built, not when it runs.
 */
public final class AdRefreshTask implements Runnable {
        public final RenmeTiaItemAdapter$AdViewHolder$1 adHolder;
        public final int position;

public AdRefreshTask(RenmeTiaItemAdapter$AdViewHolder$1 adHolder, int position) {
                this.adHolder = adHolder;
                this.position = position;
                }

@Override
public final void run() {
                RenmeTiaItemAdapter$AdViewHolder$1 callback = this.adHolder;
        int index = this.position;
        // reaches the adapter through the outer instances of the ad callback
        callback.this$1.this$0.notifyItemChanged(index);
                }
                }
