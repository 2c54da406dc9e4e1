/*
 * Callback that takes a result object and moves the bitmap work to ThreadUtil's shared executor,
 * so that work does not run on the caller's thread.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

public final class ExportBitmapCallback implements Callback {
    public final PriviViaActivity activity;

    public ExportBitmapCallback(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // app.ads.Callback
    public final void onCallback(Object result) {
        // The result must be a Bitmap or null; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) result;
        ThreadUtil.executor.execute(new PriviViaBitmapRunnable(this.activity, bitmap));
    }
}
