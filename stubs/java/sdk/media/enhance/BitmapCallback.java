/* Stand-in for the result callback of the maker's on-device picture enhancer (not served by any registry). */
package sdk.media.enhance;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onResult(Bitmap bitmap);
}
