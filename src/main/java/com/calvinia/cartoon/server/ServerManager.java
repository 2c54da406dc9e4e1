/*
 * Runs the server side of image processing: a file is uploaded to get a URL, that URL is committed
 * as a task, and the task is polled until it yields a result URL. Task and delete requests first
 * need a token, which ensureToken takes from memory, from a stored copy under 30 minutes old, or
 * from token/generate2. Requests go through PostMan to RemoteConfig's current server root, and
 * JsonCallback turns each reply into a resultCode and a JSON object. The static token and the
 * single poll thread are shared by all callers of the one instance.
 */
package com.calvinia.cartoon.server;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.json.JsonUtil;
import com.calvinia.cartoon.server.request.GenTokenRequest;
import common.config.RemoteConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 服务器处理流程：上传图片 -> 提交任务 -> 轮询任务状态 -> 得到结果地址。
 * Replies are JSON {"resultCode": 100 on success, "data": ...}. Callbacks run on worker threads.
 */
public class ServerManager {
    /**
     * The resultCode of a successful reply; JsonCallback reports -1 when the field is missing.
     */
    public static final int RESULT_OK = 100;
    /** The server no longer knows the token. */
    public static final int RESULT_TOKEN_EXPIRED = -104;
    /** Task status reported by task/status. */
    public static final int STATUS_DONE = 2;
    /**
     * Any status other than these two means the task is still running, and it is polled again.
     */
    public static final int STATUS_FAILED = -1;

    /**
     * 30 minutes, which is 1,800,000 ms; it is checked only against the stored token's generation
     * time, not against the in-memory token.
     */
    public static final long TOKEN_EXPIRE_MS = 30 * 60 * 1000L;
    public static final long POLL_INTERVAL_MS = 1000L;
    /**
     * With the 1-second interval, this allows at most 180 status requests, roughly three minutes
     * plus request time, before giving up.
     */
    public static final int MAX_POLLS = 180;

    public static ServerManager instance;
    /** Token in memory; also kept in ServerSpUtil "server_token" with its time. */
    public static String token;

    /**
     * One daemon thread fires the delayed polls in turn; each poll's reply then arrives on an
     * OkHttp thread.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-poll");
        t.setDaemon(true);
        return t;
    });

    public interface TokenCallback extends BaseCallback {
        void tokenAvailable(String token);
    }

    public interface UploadFileCallback extends BaseCallback {
        /** url: where the server keeps the uploaded file. */
        void uploadSuccess(String url);
    }

    public interface CommitTaskCallback extends BaseCallback {
        /** resultUrl: where the finished result can be downloaded. */
        void commitSuccess(String resultUrl);
    }

    /**
     * code is the delete reply's resultCode, passed through whatever its value.
     */
    public interface DeleteUserDataCallback extends BaseCallback {
        void onDeleteCallback(int code);
    }

    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    /**
     * A random 32-character hex id made from a UUID without dashes, created once and stored, so
     * later calls return the same value.
     */
    public static String getDeviceCode() {
        String id = ServerSpUtil.getString("user_id_key", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replaceAll("-", "");
            ServerSpUtil.putString("user_id_key", id);
        }
        return id;
    }

    /**
     * Memory token, then a stored one younger than 30 minutes, then token/generate2.
     */
    public void ensureToken(final TokenCallback callback) {
        // A cleared token is the empty string, which falls through to the stored copy.
        if (!TextUtils.isEmpty(token)) {
            callback.tokenAvailable(token);
            return;
        }
        String fresh = freshStoredToken();
        if (fresh != null) {
            token = fresh;
            callback.tokenAvailable(token);
            return;
        }
        // The stored token, which may be stale or empty, goes along with the request; PostMan adds
        // it only when it is non-empty.
        PostMan.getInstance().asycFormDataPost(RemoteConfig.getServerRoot(), "token/generate2", "data",
                tokenRequestData(), ServerSpUtil.getString("server_token", ""), new JsonCallback() {
                    @Override
                    public void onResult(int code, JSONObject json) {
                        // A code other than 100 leaves decrypted null, so value stays empty and
                        // the caller gets onError, the same as for a reply whose data is not
                        // Base64 JSON carrying a token.
                        String decrypted = code == RESULT_OK ? EncryptUtil.decrypt(json.optString("data", "")) : null;
                        String value = "";
                        try {
                            if (!TextUtils.isEmpty(decrypted)) {
                                value = new JSONObject(decrypted).optString("token", "");
                            }
                        } catch (Exception e) {
                            Log.e("ServerManager", "bad token reply", e);
                        }
                        if (TextUtils.isEmpty(value)) {
                            callback.onError();
                            return;
                        }
                        // Stored with the current time, which starts the 30-minute window that
                        // freshStoredToken checks.
                        token = value;
                        ServerSpUtil.putString("server_token", value);
                        ServerSpUtil.putLong("server_token_gen_time", System.currentTimeMillis());
                        callback.tokenAvailable(value);
                    }

                    @Override
                    public void onFail() {
                        callback.onError();
                    }
                });
    }

    /** The stored token when it is younger than TOKEN_EXPIRE_MS, else null. */
    public static String freshStoredToken() {
        // Without a stored time, the default -1 makes the age larger than the window, so no token
        // is returned. For example, a token saved 20 minutes ago gives 1,200,000 < 1,800,000 and
        // is reused; at 31 minutes it is not.
        long genTime = ServerSpUtil.getLong("server_token_gen_time", -1);
        String stored = ServerSpUtil.getString("server_token", "");
        return System.currentTimeMillis() - genTime < TOKEN_EXPIRE_MS && !TextUtils.isEmpty(stored) ? stored : null;
    }

    /** Encrypted form data of a token/generate2 request. */
    public static String tokenRequestData() {
        GenTokenRequest request = new GenTokenRequest();
        request.appid = "cartoon";
        // The device code with the current milliseconds appended, serialised to JSON and then
        // Base64-encoded by EncryptUtil.encrypt.
        request.authKey = getDeviceCode() + System.currentTimeMillis();
        return EncryptUtil.encrypt(JsonUtil.toJson(request));
    }

    /** Forgets the stored token and its time. */
    public static void clearStoredToken() {
        ServerSpUtil.putString("server_token", "");
        // The time is reset to -1 so that freshStoredToken treats any leftover token as expired.
        ServerSpUtil.putLong("server_token_gen_time", -1);
    }

    public void clearToken() {
        // Empty rather than null; ensureToken treats both as having no token.
        token = "";
        clearStoredToken();
    }

    /**
     * Uploads the picture at path; a missing file fails at once.
     */
    public void uploadImageFile(String path, final UploadFileCallback callback) {
        // Checked on the calling thread, so this error callback runs there instead of on an OkHttp
        // thread.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            callback.onError();
            return;
        }
        // Sent without a token and with an empty upload key; the reply's data.fileUrl gives the
        // uploaded file's URL.
        PostMan.getInstance().uploadImage(RemoteConfig.getServerRoot(), "upload/local/jpg/cartoon", new File(path), "",
                new JsonCallback() {
                    @Override
                    public void onResult(int code, JSONObject json) {
                        JSONObject data = dataObject(json);
                        // A missing data object or a missing fileUrl ends in onError, the same as
                        // a code other than 100.
                        String url = data == null ? "" : data.optString("fileUrl", "");
                        if (code != RESULT_OK || TextUtils.isEmpty(url)) {
                            callback.onError();
                            return;
                        }
                        callback.uploadSuccess(url);
                    }

                    @Override
                    public void onFail() {
                        callback.onError();
                    }
                });
    }

    /**
     * Commits the uploaded file for processing with template type tt and reports the result URL
     * once the task is done.
     */
    public void commitTask(final String fileUrl, final int tt, final CommitTaskCallback callback) {
        if (TextUtils.isEmpty(fileUrl)) {
            callback.onError();
            return;
        }
        // tt carries the template type as decimal text; type is fixed to cartoon.
        Map<String, String> form = new HashMap<>();
        form.put("fileUrl", fileUrl);
        form.put("tt", String.valueOf(tt));
        form.put("type", "cartoon");
        submitTask(form, callback);
    }

    /**
     * Gets a token, POSTs form to task/commit and polls task/status until the task is done.
     */
    public void submitTask(final Map<String, String> form, final CommitTaskCallback callback) {
        // A token failure ends the whole task with onError before anything is committed.
        ensureToken(new TokenCallback() {
            @Override
            public void tokenAvailable(String t) {
                submitTask(t, form, callback);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public void submitTask(final String token, final Map<String, String> form, final CommitTaskCallback callback) {
        PostMan.getInstance().postForm(RemoteConfig.getServerRoot(), "task/commit", form, token, new JsonCallback() {
            @Override
            public void onResult(int code, JSONObject json) {
                // An expired token is forgotten so the next ensureToken fetches a new one; this
                // call still fails through the check below.
                if (code == RESULT_TOKEN_EXPIRED) {
                    clearToken();
                }
                JSONObject data = dataObject(json);
                String taskId = data == null ? "" : data.optString("taskId", "");
                if (code != RESULT_OK || TextUtils.isEmpty(taskId)) {
                    callback.onError();
                    return;
                }
                // Polling reuses the token that committed the task and starts at attempt 0.
                pollTask(token, taskId, 0, callback);
            }

            @Override
            public void onFail() {
                callback.onError();
            }
        });
    }

    /**
     * Asks task/status every POLL_INTERVAL_MS; gives up after MAX_POLLS tries.
     */
    public void pollTask(final String token, final String taskId, final int attempt, final CommitTaskCallback callback) {
        // Attempts count from 0; at 180 the task is reported as failed without another request.
        if (attempt >= MAX_POLLS) {
            callback.onError();
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("taskId", taskId);
        PostMan.getInstance().postForm(RemoteConfig.getServerRoot(), "task/status", form, token, new JsonCallback() {
            @Override
            public void onResult(int code, JSONObject json) {
                JSONObject data = dataObject(json);
                // A failed status request ends polling at once instead of retrying.
                if (code != RESULT_OK || data == null) {
                    callback.onError();
                    return;
                }
                int status = data.optInt("status", 0);
                String resultUrl = data.optString("resultUrl", "");
                // A done status without a resultUrl is treated as still running and is polled
                // again.
                if (status == STATUS_DONE && !TextUtils.isEmpty(resultUrl)) {
                    callback.commitSuccess(resultUrl);
                } else if (status == STATUS_FAILED) {
                    callback.onError();
                } else {
                    // The scheduler supplies the delay; the status request for the next attempt is
                    // then sent from its thread.
                    scheduler.schedule(() -> pollTask(token, taskId, attempt + 1, callback),
                            POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onFail() {
                callback.onError();
            }
        });
    }

    /**
     * Asks the server to delete one file recorded by ServerFileManager (its JSON text).
     */
    public void deleteServerFile(final String serverFile, final DeleteUserDataCallback callback) {
        ensureToken(new TokenCallback() {
            @Override
            public void tokenAvailable(String t) {
                // serverFile is one JSON entry from ServerFileManager.getServerFileJSONStr, sent
                // unchanged as the data field.
                PostMan.getInstance().asycFormDataPost(RemoteConfig.getServerRoot(), "file/delete", "data", serverFile, t,
                        new JsonCallback() {
                            @Override
                            public void onResult(int code, JSONObject json) {
                                // Any parsed reply, successful or not, goes to onDeleteCallback
                                // with its code; only transport or parse failures reach onError.
                                callback.onDeleteCallback(code);
                            }

                            @Override
                            public void onFail() {
                                callback.onError();
                            }
                        });
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * "data" as an object; servers may also send it as JSON text.
     */
    public static JSONObject dataObject(JSONObject json) {
        // A nested object is used directly. A string data value is parsed only when it starts with
        // '{', for example {"taskId":"t1"} sent as text; anything else, including broken JSON,
        // gives null.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            return data;
        }
        String text = json.optString("data", "");
        if (text.startsWith("{")) {
            try {
                return new JSONObject(text);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Reads a {"resultCode", "data"} reply; transport errors, failing HTTP statuses and bodies
     * that are not JSON end in onFail, anything else in onResult.
     */
    public abstract static class JsonCallback implements Callback {
        public abstract void onResult(int code, JSONObject json);

        public abstract void onFail();

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            Log.e("ServerManager", "request failed: " + call.request().url(), e);
            onFail();
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            JSONObject json;
            // try-with-resources closes the body; its text is fully read into json before it
            // closes.
            try (ResponseBody body = response.body()) {
                // HTTP statuses outside 2xx, or a missing body, never reach onResult.
                if (!response.isSuccessful() || body == null) {
                    Log.e("ServerManager", "request failed " + response.code() + ": " + call.request().url());
                    onFail();
                    return;
                }
                json = new JSONObject(body.string());
            } catch (Exception e) {
                Log.e("ServerManager", "bad reply: " + call.request().url(), e);
                onFail();
                return;
            }
            // A reply without resultCode becomes -1, which the checks against RESULT_OK treat as
            // failure.
            onResult(json.optInt("resultCode", -1), json);
        }
    }
}
