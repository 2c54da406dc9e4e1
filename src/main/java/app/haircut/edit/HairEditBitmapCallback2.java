/*
 * Receives a bitmap from an asynchronous callback and hands it to a HairEditBitmapRunnable on the
 * shared executor, so the copy is made off the calling thread before the background is set on the
 * main thread.
 */
package app.haircut.edit;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

import java.util.Objects;

public final class HairEditBitmapCallback2 implements Callback {
    public final HairEditActivity activity;

    public HairEditBitmapCallback2(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(final Object o) {
        // The payload must be a Bitmap or null; any other type throws ClassCastException here.
        final Bitmap bitmap = (Bitmap)o;
        Objects.requireNonNull(activity);
        final HairEditBitmapRunnable bitmapRunnable = new HairEditBitmapRunnable(activity, bitmap);
        ThreadUtil.executor.execute(bitmapRunnable);
    }
}
