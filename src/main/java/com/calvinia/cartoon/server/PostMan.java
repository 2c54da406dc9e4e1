package com.calvinia.cartoon.server;

import android.text.TextUtils;

import app.json.JsonUtil;
import base.http.HttpHelper;
import common.config.RemoteConfig;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Map;

/**
 * 向服务器发送表单请求和上传文件，回调在 OkHttp 的线程上执行。
 * The three roots are null: join then takes RemoteConfig's server root as each request is made,
 * so a request goes to the server that the setting names at that time.
 */
public class PostMan {
    /** Root of the app's API (token, tasks). */
    public static String TOONME_SERVER_ROOT = null;
    /** Root of file uploads. */
    public static String ASSETS_SERVER_ROOT = null;
    /** Root of bug/keyword reports. */
    public static String REPORT_ROOT = null;

    public static PostMan instance;

    public final OkHttpClient client;

    public PostMan() {
        client = HttpHelper.getInstance().getClient();
    }

    public static synchronized PostMan getInstance() {
        if (instance == null) {
            instance = new PostMan();
        }
        return instance;
    }

    public static String join(String root, String path) {
        if (root == null) {
            root = RemoteConfig.getServerRoot();
        }
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return root + path;
    }

    /**
     * POST to TOONME_SERVER_ROOT + path with the request as JSON in the "data" field.
     */
    public void postRequest(String path, Object request, String token, Callback callback) {
        asycFormDataPost(TOONME_SERVER_ROOT, path, "data", JsonUtil.toJson(request), token, callback);
    }

    /**
     * POST a form with key=value; a non-empty token goes both as the "token" field and header.
     */
    public void asycFormDataPost(String root, String path, String key, String value, String token, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        form.add(key, value == null ? "" : value);
        postForm(join(root, path), form, token, callback);
    }

    /**
     * POST all entries of fields as a form.
     */
    public void postForm(String root, String path, Map<String, String> fields, String token, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        postForm(join(root, path), form, token, callback);
    }

    private void postForm(String url, FormBody.Builder form, String token, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .header("User-Agent", HttpHelper.getInstance().getUserAgent());
        if (!TextUtils.isEmpty(token)) {
            form.add("token", token);
            builder.header("token", token);
        }
        client.newCall(builder.post(form.build()).build()).enqueue(callback);
    }

    /**
     * Multipart POST of file (part "file") with the upload key (field "key").
     */
    public void uploadImage(String root, String path, File file, String key, Callback callback) {
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get(type)))
                .build();
        Request request = new Request.Builder().url(join(root, path))
                .header("User-Agent", HttpHelper.getInstance().getUserAgent())
                .post(body).build();
        client.newCall(request).enqueue(callback);
    }
}
