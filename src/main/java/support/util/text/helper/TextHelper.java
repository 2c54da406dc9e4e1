/*
 * Both methods pass their arguments straight to BitmapToRawWriter and add no behaviour.
 */
package support.util.text.helper;

import common.helper.BitmapToRawWriter;

/**
 * 字符串拼接与错误日志
 */
public class TextHelper {

    public static String concat(StringBuilder builder, String a, String b) {
        return BitmapToRawWriter.concat(builder, a, b);
    }

    public static void logError(String message, Throwable throwable) {
        BitmapToRawWriter.logError(message, throwable);
    }
}
