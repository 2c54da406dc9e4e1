package base.http;

import android.os.Build;

import androidx.annotation.Nullable;

import app.kit.report.ErrorReporter;

import com.calvinia.cartoon.http.resposeBean.ResponseBean;
import com.fasterxml.jackson.core.type.TypeReference;

import d.m.a.http.HttpCallbackAdapter;
import d.m.a.http.ResponseCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

/**
 * 共享的 OkHttp 客户端、User-Agent 与 JSON 请求
 */
public class HttpHelper {
    public static volatile HttpHelper instance;

    public final OkHttpClient client;
    public String userAgent;

    public HttpHelper() {
        client = newClient();
    }

    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A new client with the app's timeouts; getClient returns the shared one.
     */
    public static OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            userAgent = "Cartoon (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return userAgent;
    }

    /**
     * e may be null; code is the HTTP status or -1 when no response arrived.
     */
    public void reportError(@Nullable Throwable e, int code, String url) {
        ErrorReporter.getInstance().reportRequestError(e, code, url);
    }

    /**
     * GET url and hand the body to callback as the type named by type (String, JSONObject,
     * JSONArray or any Jackson type). The callback runs on OkHttp's thread.
     */
    public void getJson(String url, TypeReference<?> type, ResponseCallback callback) {
        if (url == null || url.isEmpty()) {
            postError(new IllegalArgumentException("empty url"), callback);
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", getUserAgent())
                .build();
        client.newCall(request).enqueue(new HttpCallbackAdapter(url, callback, type));
    }

    /**
     * Gives the error to callback.onError as a ResponseBean with code -1, on the calling thread.
     */
    public static void postError(Exception e, ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onError(new ResponseBean(-1, e == null ? null : String.valueOf(e.getMessage())));
    }
}
