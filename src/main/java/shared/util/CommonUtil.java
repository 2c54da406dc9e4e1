/*
 * Scales design pixels to the screen width and forwards event naming and logging to
 * BitmapToRawWriter.
 */
package shared.util;

import com.calvinia.cartoon.App;

import common.helper.BitmapToRawWriter;

/**
 * 尺寸换算与统计事件
 */
public class CommonUtil {

    /** 按屏幕宽度等比换算：value 是在 baseWidth 宽的设计稿上的像素 */
    public static int scaleToScreen(int value, int baseWidth) {
        int screenWidth = App.context.getResources().getDisplayMetrics().widthPixels;
        // Multiplies before dividing, so 100 on a 750-wide design becomes 100 * 1080 / 750 = 144
        // on a 1080-pixel screen.
        return value * screenWidth / baseWidth;
    }

    /** 返回通用事件名 event，交给 logEvent 记录；prefix 是细分事件名的前缀 */
    public static String buildEventName(String event, String version, String prefix) {
        return BitmapToRawWriter.buildEventName(event, version, prefix);
    }

    public static void logEvent(String event, String version) {
        BitmapToRawWriter.logEvent(event, version);
    }
}
