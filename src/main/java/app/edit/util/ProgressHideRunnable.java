package app.edit.util;

import android.view.View;

public final class ProgressHideRunnable implements Runnable {
    public final ServerProgressCallback holder;

    @Override
    public final void run() {
        // Stops the loading animation and hides the progress layout, only while
        // the activity is alive.
        if (!holder.activity.isFinishing() && !holder.activity.isDestroyed()) {
            holder.activity.binding.animationView.cancelAnimation();
            holder.activity.binding.optionLayout11.setVisibility(View.GONE);
        }
    }

    public ProgressHideRunnable(ServerProgressCallback serverProgressCallback) {
        this.holder = serverProgressCallback;
    }
}
