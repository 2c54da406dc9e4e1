/*
 * Converts dp to pixels and reports the screen size in pixels, keeping width and height in static
 * fields after the first nonzero read.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import base.utils.AppUtil;

/**
 * For display
 */
public class DisplayUtil {

    public static final Context appContext = AppUtil.appContext;
    @NonNull
    public static volatile Point[] screenSizeCache = new Point[2];
    public static int cachedHeight = 0;
    public static int cachedWidth = 0;


    public static int dpToPx(float dp) {
        float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        }
        // If no WindowManager comes back, the metrics stay zero. The getters below treat 0 as
        // unset and read again on the next call.
        return localDisplayMetrics;
    }

    public static int getScreenHeight() {
        if (cachedHeight == 0) {
            cachedHeight = getDisplayMetrics2().heightPixels;
        }
        return cachedHeight;
    }

    public static int getScreenWidth() {
        if (cachedWidth == 0) {
            cachedWidth = getDisplayMetrics2().widthPixels;
        }
        return cachedWidth;
    }
}
