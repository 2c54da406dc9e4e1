package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class PriviViaBitmapRunnable implements Runnable {
    public final PriviViaActivity activity;
    public final Bitmap bitmap;

    public PriviViaBitmapRunnable(PriviViaActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public final void run() {
        // Conversion runs on whichever thread runs this; only PriviViaBackgroundRunnable is
        // posted to the main thread.
        Bitmap converted = ImageUtils.convertBitmap(bitmap);
        ThreadUtil.runDelayedOnMain(new PriviViaBackgroundRunnable(activity, converted), 0);
    }
}
