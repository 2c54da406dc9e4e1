/* Stand-in for the maker's on-device picture enhancer (super resolution / denoise model, not served by any registry): the picture comes back unchanged. */
package sdk.media.enhance;

import android.graphics.Bitmap;

public class EnhanceEngine {

    /**
     * modelType picks the enhance model, deNoise adds denoising; the callback runs on the
     * caller's thread.
     */
    public static void enhance(int modelType, boolean deNoise, Bitmap bitmap, BitmapCallback callback) {
        if (callback != null) {
            callback.onResult(bitmap);
        }
    }
}
