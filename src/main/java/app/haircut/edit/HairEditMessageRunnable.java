/*
 * Sends message code 4 to the render view's handler. A null handler is skipped, and any throwable
 * from the send is printed instead of propagated, so this runnable never throws to whoever runs
 * it.
 */
package app.haircut.edit;

import android.os.Handler;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import java.util.Objects;

public final class HairEditMessageRunnable implements Runnable {
    public final HairEditActivity activity;

    public HairEditMessageRunnable(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            final Handler k = activity.binding.renderView.handler;
            if (k != null) {
                k.sendMessage(k.obtainMessage(4));
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
