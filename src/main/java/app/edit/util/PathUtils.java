/*
 * Static helpers for the editor: one turns a picked media address into a readable file path, one
 * checks a remote-config time window, and the rest pass straight through to ImageUtils.
 * getRealPath may copy a content stream into a cache file, so it does disk I/O.
 * useNyFestivalConfig reads the ConfigManager singleton's config on each call and compares its
 * parsed window with the current clock.
 */
package app.edit.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calvinia.cartoon.config.Config;
import com.fasterxml.jackson.core.type.TypeReference;

import app.manager.ConfigManager;
import app.util.CanvasRect;
import app.util.FileUtils;
import d.m.a.http.ResponseCallback;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 路径、网络和布局的小工具
 */
public class PathUtils {

    // ------------------------------------------------------------------ 路径

    /**
     * 把相册传来的地址换成可直接读的文件路径：file:// 去掉前缀；content:// 复制到缓存目录后返回副本路径；
     * 普通路径原样返回。复制失败返回 null。会读写文件，不要在主线程调用。
     */
    public static String getRealPath(String path) {
        // A null or empty input comes back unchanged, so a null path stays null.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        if (FileUtils.isContentUri(path)) {
            String target = ImageUtils.buildCachePath("import_");
            try {
                InputStream in = FileUtils.context.getContentResolver().openInputStream(Uri.parse(path));
                // A failed copy returns null rather than the target path, so callers must check
                // for null.
                return FileUtils.copyStream(in, target) ? target : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return path;
    }

    // ------------------------------------------------------------------ 网络

    public static boolean isNetworkAvailable(Context context) {
        return ImageUtils.isNetworkAvailable(context);
    }

    /**
     * 异步 GET，响应按 type 转换后交给 callback（在后台线程回调）
     */
    public static void request(String url, TypeReference<?> type, ResponseCallback callback) {
        ImageUtils.httpGet(url, type, callback);
    }

    /**
     * Makes the same ImageUtils.httpGet call with the same arguments as request.
     */
    public static void downloadJson(String url, TypeReference<?> type, ResponseCallback callback) {
        ImageUtils.httpGet(url, type, callback);
    }

    /**
     * 当前时间在远程配置的新年活动时间内（newYearStartTime ~ newYearEndTime，格式 yyyy-MM-dd HH:mm:ss
     * 或 yyyy-MM-dd）时用新年版的节日模板配置。配置没有加载或没有设置时间时为 false。
     */
    public static boolean useNyFestivalConfig() {
        Config config = ConfigManager.getInstance().config;
        if (config == null) {
            return false;
        }
        Date start = parseDate(config.newYearStartTime);
        Date end = parseDate(config.newYearEndTime);
        if (start == null || end == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Both bounds are inclusive. A date-only end parses to midnight at the start of that day,
        // so the rest of that day falls outside the window.
        return now >= start.getTime() && now <= end.getTime();
    }

    private static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The full pattern must come first. SimpleDateFormat.parse accepts a matching prefix, so
        // trying the date-only pattern first would accept a timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // Locale.US keeps digit parsing independent of the device locale, while the
                // device's default time zone still applies.
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 布局

    /**
     * 在 width x height 中居中放下宽高比 aspect 的最大矩形
     */
    public static CanvasRect fitAspectRect(float width, float height, float aspect) {
        return ImageUtils.fitRect(width, height, aspect);
    }
}
