/*
 * Adapts a confirm listener to a callback: confirming calls the wrapped callback with true.
 */
package d.m.a.o.j.renmetia;

import app.ads.Callback;
import d.base.view.listener.ConfirmListener;

public final class ConfirmCallback implements ConfirmListener {

    public final Callback callback;

    public ConfirmCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        callback.onCallback(true);
    }
}
