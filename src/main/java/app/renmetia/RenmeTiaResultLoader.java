package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.util.ImageUtils;

public final class RenmeTiaResultLoader implements Runnable {
    public final RenmeTiaResultActivity activity;
    public final String path;

    public RenmeTiaResultLoader(RenmeTiaResultActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        // Copies the fields to locals, then runs on whichever thread posts it.
        // Loading is dismissed before the picture is handed to Snapchat (Snap Kit's creative api).
        activity.dismissLoading();
        ImageUtils.saveImageAsync(activity, path, false, null);
    }
}
