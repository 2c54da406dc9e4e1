package app.home.listeners;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter$AdViewHolder$1;

/**
 * Runnable that has the toon adapter rebind one row. The position is fixed when the task is built,
 * not when it runs.
 */
public final class ToonAdRefreshTask implements Runnable {
    public final HomeToonItemAdapter$AdViewHolder$1 adHolder;
    public final int position;

    public ToonAdRefreshTask(HomeToonItemAdapter$AdViewHolder$1 adHolder, int position) {
                this.adHolder = adHolder;
                this.position = position;
                }

@Override
public final void run() {
                HomeToonItemAdapter$AdViewHolder$1 callback = this.adHolder;
        int index = this.position;
        // reaches the adapter through the outer instances of the ad callback
        callback.this$1.this$0.notifyItemChanged(index);
                }
                }
