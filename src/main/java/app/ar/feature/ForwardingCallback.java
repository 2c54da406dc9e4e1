package app.ar.feature;

import android.content.Context;
import android.text.TextUtils;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.ads.Callback;
import app.util.ToastUtil;

/**
 * Passes a non-empty GIF path through unchanged and turns an empty or null path into null. The
 * wrapped callback gets either a path or null.
 */
public class ForwardingCallback implements Callback {
    public final Callback callback;

    public ForwardingCallback(ArLoadingActivity activity, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCallback(Object result) {
        String gifPath = (String) result;
        // Check if the GIF path is empty
        if (!TextUtils.isEmpty(gifPath)) {
            Context context = ToastUtil.context;
            // Call the success method of the callback with the GIF path
            callback.onCallback(gifPath);
        } else {
            // Call the failure method of the callback if the GIF path is empty
            callback.onCallback(null);
        }
    }
}
