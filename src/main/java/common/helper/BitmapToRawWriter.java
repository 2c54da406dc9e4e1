/*
 * Static helpers shared across the app, grouped by concern: StringBuilder-based string and path
 * assembly, debug and error logging, stats events written to logcat, small scaling and geometry
 * math, file checks and bitmap saving to the cache folder, preference and dialog shortcuts, and GL
 * state setup and teardown. Many methods are thin aliases that forward to one core method such as
 * newBuilder, concat, toFileName, logEvent, mapValue, writeBitmap, clear, bindTexture, finishDraw
 * or toFloatBuffer. The class keeps no mutable state. Builders passed in are appended to in place
 * and stay with the caller.
 */
package common.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calvinia.cartoon.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 各处共用的小片段：拼字符串与路径、打日志、记录统计事件、GL 状态、缓冲区与位图落盘。
 */
public class BitmapToRawWriter {

    /** 统计事件写入 logcat 时用的 tag */
    public static final String EVENT_TAG = "StatsEvent";

    // ---------------------------------------------------------------- string building

    public static StringBuilder newBuilder(String text) {
        // append(String) writes "null" for a null argument, so a null text yields a builder
        // holding the four characters null rather than an empty one.
        return new StringBuilder().append(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return newBuilder(text);
    }

    /** text + value + separator */
    public static StringBuilder newJoinedBuilder(String text, int value, String separator) {
        // Example: ("page_", 3, ",") gives a builder holding page_3, that is ready for further
        // appends.
        return new StringBuilder().append(text).append(value).append(separator);
    }

    /** path + separator */
    public static StringBuilder newPathBuilder(String path, String separator) {
        return new StringBuilder().append(path).append(separator);
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static String concat(StringBuilder builder, String text) {
        // Mutates the caller's builder: the text stays appended after return, so reusing the same
        // builder keeps accumulating text.
        return builder.append(text).toString();
    }

    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String concatPath(StringBuilder builder, String separator, String name) {
        return concat(builder, separator, name);
    }

    public static String appendPath(StringBuilder builder, String separator, String name) {
        return concat(builder, separator, name);
    }

    public static String appendToString(StringBuilder builder, String text) {
        return concat(builder, text);
    }

    public static String appendToString(StringBuilder builder, String a, String b) {
        return concat(builder, a, b);
    }

    /**
     * Example: an empty builder with ("/data", "/", "b.png") returns /data/b.png. Text already in
     * the builder ends up in front of a.
     */
    public static String joinPath(StringBuilder builder, String a, String separator, String b) {
        return builder.append(a).append(separator).append(b).toString();
    }

    public static String toPath(StringBuilder builder) {
        return builder.toString();
    }

    /** 唯一文件名：前缀 + 毫秒时间 + ".jpg"，例如 camera-1700000000000.jpg */
    public static String toFileName(StringBuilder prefix) {
        // The name varies only by the millisecond timestamp, so two calls with the same prefix in
        // the same millisecond produce equal names.
        return prefix.append(System.currentTimeMillis()).append(".jpg").toString();
    }

    public static String buildFileName(StringBuilder prefix) {
        return toFileName(prefix);
    }

    public static String hashName(StringBuilder prefix) {
        return toFileName(prefix);
    }

    public static StringBuilder buildName(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder toCacheName(String prefix) {
        return newBuilder(prefix);
    }

    // ---------------------------------------------------------------- logging

    public static void logError(String message, Throwable throwable) {
        Log.e("BitmapToRawWriter", message, throwable);
    }

    /** 追加 value 后以 tag 打 debug 日志 */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        // The value stays appended to the builder, so a second call with the same builder logs
        // both numbers one after the other.
        Log.d(tag, builder.append(value).toString());
    }

    public static void appendAndLogError(StringBuilder builder, int value, String tag) {
        Log.e(tag, builder.append(value).toString());
    }

    public static void logLocations(StringBuilder builder, int value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static void logValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    // ---------------------------------------------------------------- stats events

    /** 记录一个统计事件（名称 + 版本） */
    public static void logEvent(String event, String version) {
        // A null event is dropped without logging. A null version prints as null inside the
        // parentheses, e.g. share (null), while save with 1.2 prints save (1.2).
        if (event != null) {
            Log.i(EVENT_TAG, event + " (" + version + ")");
        }
    }

    /** 返回通用事件名 event，交给 logEvent / endEvent / sendEvent 记录；prefix 是细分事件名的前缀 */
    public static String buildEventName(String event, String version, String prefix) {
        // Returns event unchanged whatever version and prefix are, so beginEvent and
        // sendEventAndGet also just echo the event name.
        return event;
    }

    public static String beginEvent(String event, String version, String prefix) {
        return buildEventName(event, version, prefix);
    }

    public static void endEvent(String event, String version) {
        logEvent(event, version);
    }

    public static String sendEventAndGet(String event, String version, String prefix) {
        return buildEventName(event, version, prefix);
    }

    public static void sendEvent(String event, String version) {
        logEvent(event, version);
    }

    public static void logBuilt(StringBuilder event, String version) {
        logEvent(event.toString(), version);
    }

    public static void trackBuilt(StringBuilder event, String version) {
        logBuilt(event, version);
    }

    /** 事件名为 prefix + name */
    public static void logJoined(String prefix, String name, String version) {
        // Example: prefix "filter_" and name "sepia" log filter_sepia with the version.
        logEvent(prefix + name, version);
    }

    public static void logEventWithParam(String prefix, String param, String version) {
        logJoined(prefix, param, version);
    }

    // ---------------------------------------------------------------- numbers

    /** value * scale / range，最大为 max；例如色相 180、100、360、100 得 50 */
    public static float mapValue(float value, float scale, float range, float max) {
        // Capped only from above, so a negative product passes through unchanged. Trace: 180 * 100
        // / 360 = 50, below max 100. With range 0, a positive product becomes infinity and is
        // clamped to max.
        return Math.min(value * scale / range, max);
    }

    public static float toProgress(float value, float scale, float range, float max) {
        return mapValue(value, scale, range, max);
    }

    /** a * b / c * d，例如按宽度比换算高度 */
    public static float scaleProportional(float a, float b, float c, float d) {
        // Evaluated as ((a * b) / c) * d in float, so c of zero gives infinity or NaN rather than
        // an exception. Example: 100, 1920, 1080, 1 gives about 177.8.
        return a * b / c * d;
    }

    /** 以 center 为中心、size * scale 为长度的区间起点 */
    public static float scaledStart(float size, float scale, float divisor, float center) {
        // Example: size 200, scale 1.5, divisor 2 and center 400 give 400 - 150 = 250, the left
        // end of a 300-long span centred on 400.
        return center - size * scale / divisor;
    }

    /** 按屏幕宽度等比换算：value 是在 baseWidth 宽的设计稿上的像素 */
    public static int scaleByScreenWidth(int value, int baseWidth) {
        // Multiplies before dividing to keep integer precision: 100 on a 750-wide design with a
        // 1080-pixel screen gives 144. A large value times the width can overflow int, and
        // baseWidth 0 throws ArithmeticException.
        int screenWidth = App.context.getResources().getDisplayMetrics().widthPixels;
        return value * screenWidth / baseWidth;
    }

    public static int scaleToWidth(int value, int baseWidth) {
        return scaleByScreenWidth(value, baseWidth);
    }

    /**
     * 从 a 沿 c→d 方向移动 distance，但不超过 c、d 间距的 ratio 倍。
     */
    public static PointF interpolateEdge(PointF a, PointF b, float ratio, float distance, PointF c, PointF d) {
        float len = (float) Math.hypot(d.x - c.x, d.y - c.y);
        // When c and d coincide there is no direction to move in, so a copy of a is returned
        // instead of dividing by zero.
        if (len < 1.0E-6f) {
            return new PointF(a.x, a.y);
        }
        // Example: c=(0,0), d=(10,0), ratio 0.5 and distance 8 cap the move at 5, so a moves 5 to
        // the right.
        float move = Math.min(distance, ratio * len);
        return new PointF(a.x + (d.x - c.x) / len * move, a.y + (d.y - c.y) / len * move);
    }

    // ---------------------------------------------------------------- files

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean dirExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    private static String cacheDir() {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is the fallback. The mkdirs result is ignored, and a folder that already exists is
        // fine.
        File dir = App.context.getExternalCacheDir();
        if (dir == null) {
            dir = App.context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 把 bitmap 无损（PNG）写到缓存目录下的 prefix + 毫秒时间 + suffix，返回路径；失败返回 null。
     * builder 用来拼路径，调用方通常传入新的 StringBuilder。
     */
    public static String writeBitmap(String prefix, StringBuilder builder, String suffix, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // The path is appended to the caller's builder, so any text already in it would come
        // before the cache path. Callers should pass an empty builder.
        String path = builder.append(cacheDir()).append(File.separator).append(prefix)
                .append(System.currentTimeMillis()).append(suffix).toString();
        // The format follows the suffix: .jpg in any letter case picks JPEG at quality 100,
        // anything else picks PNG, which ignores the quality argument.
        Bitmap.CompressFormat format = suffix.toLowerCase().endsWith(".jpg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(path)) {
            // If compress returns false, the result is null, as with an IOException.
            // Try-with-resources closes the stream either way, and a partly written file is not
            // deleted.
            return bitmap.compress(format, 100, out) ? path : null;
        } catch (IOException e) {
            logError("writeBitmap: ", e);
            return null;
        }
    }

    public static String writeRaw(String prefix, StringBuilder builder, String suffix, Bitmap bitmap) {
        return writeBitmap(prefix, builder, suffix, bitmap);
    }

    public static String writeBitmapRaw(String prefix, StringBuilder builder, String suffix, Bitmap bitmap) {
        return writeBitmap(prefix, builder, suffix, bitmap);
    }

    public static String saveRaw(String prefix, StringBuilder builder, String suffix, Bitmap bitmap) {
        return writeBitmap(prefix, builder, suffix, bitmap);
    }

    // ---------------------------------------------------------------- android

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        // apply updates the in-memory value at once and writes it to disk asynchronously.
        preferences.edit().putBoolean(key, value).apply();
    }

    /** 关掉对话框，返回带 action 的 Intent */
    public static Intent createIntent(Dialog dialog, String action) {
        // A null dialog is allowed, and the intent is built regardless.
        if (dialog != null) {
            dialog.dismiss();
        }
        return new Intent(action);
    }

    /** 设置提示文字，并返回加载 url 动图的 Glide 请求，调用方再 into 到目标 ImageView */
    public static RequestBuilder<Drawable> setTextAndLoad(TextView textView, int textRes, Activity activity, String url) {
        textView.setText(textRes);
        // Glide.with(activity) ties the request to that activity's lifecycle.
        return Glide.with(activity).load(url);
    }

    public static RequestBuilder<Drawable> loadAsset(TextView textView, int textRes, Activity activity, String url) {
        return setTextAndLoad(textView, textRes, activity, url);
    }

    public static RequestBuilder<Drawable> loadGuide(TextView textView, int textRes, Activity activity, String url) {
        return setTextAndLoad(textView, textRes, activity, url);
    }

    // ---------------------------------------------------------------- GL

    /** 视口 + 清屏颜色 + glClear(mask) */
    public static void clear(int x, int y, int width, int height, float r, float g, float b, float a, int mask) {
        GLES20.glViewport(x, y, width, height);
        // The clear color is set before glClear so that this call uses it. glClear touches only
        // the buffers named in mask, e.g. GLES20.GL_COLOR_BUFFER_BIT.
        GLES20.glClearColor(r, g, b, a);
        GLES20.glClear(mask);
    }

    public static void clearBuffers(int x, int y, int width, int height, float r, float g, float b, float a, int mask) {
        clear(x, y, width, height, r, g, b, a, mask);
    }

    public static void clearColorBuffer(int x, int y, int width, int height, float r, float g, float b, float a, int mask) {
        clear(x, y, width, height, r, g, b, a, mask);
    }

    public static void clearViewport(int x, int y, int width, int height, float r, float g, float b, float a, int mask) {
        clear(x, y, width, height, r, g, b, a, mask);
    }

    /** 采样器 uniform 设为 value，激活 textureUnit，把 texture 绑定到 target */
    public static void bindTexture(int uniformLocation, int value, int textureUnit, int target, int texture) {
        // value is the sampler's texture unit index and should match textureUnit: for GL_TEXTURE0
        // + 2, pass 2. glUniform1i acts on the program currently in use, so that program must
        // already be active.
        GLES20.glUniform1i(uniformLocation, value);
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(target, texture);
    }

    public static void setUniformAndBindTexture(int uniformLocation, int value, int textureUnit, int target, int texture) {
        bindTexture(uniformLocation, value, textureUnit, target, texture);
    }

    /** 关闭顶点属性数组，绑定 texture（通常为 0 解绑）并切换到 program（通常为 0） */
    public static void finishDraw(int attribLocation, int target, int texture, int program) {
        // Call after the draw. With texture 0 and program 0, no texture stays bound on the active
        // unit and no program stays in use.
        GLES20.glDisableVertexAttribArray(attribLocation);
        GLES20.glBindTexture(target, texture);
        GLES20.glUseProgram(program);
    }

    public static void resetDrawState(int attribLocation, int target, int texture, int program) {
        finishDraw(attribLocation, target, texture, program);
    }

    public static void resetTexture(int attribLocation, int target, int texture, int program) {
        finishDraw(attribLocation, target, texture, program);
    }

    /** 本机字节序的 FloatBuffer 视图 */
    public static FloatBuffer toFloatBuffer(ByteBuffer buffer) {
        // order() switches the byte buffer itself to native order. The float view starts at the
        // byte buffer's current position and keeps its own position and limit afterwards.
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static FloatBuffer asFloatBuffer(ByteBuffer buffer) {
        return toFloatBuffer(buffer);
    }

    public static FloatBuffer nativeOrder(ByteBuffer buffer) {
        return toFloatBuffer(buffer);
    }
}
