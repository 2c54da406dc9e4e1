package app.ads;

import lib.ad.listener.AdFinishListener;

// Reports true to the wrapped callback once the ad is done
public final class TrueCallback implements AdFinishListener {

    public final Callback callback;

    /**
     * The callback is stored as given; a null one throws only when onFinish runs.
     */
    public TrueCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        callback.onCallback(true);
    }
}
