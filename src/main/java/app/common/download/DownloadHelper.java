/*
 * Downloads a URL to a local file on OkHttp's background callback threads, reporting progress and
 * the final outcome through a callback given per call. The body is streamed into a sibling file
 * named path plus "temp", which is renamed onto path only after the stream ends and both streams
 * are closed. The shared singleton holds two synchronized maps. listeners, keyed by URL, stops a
 * second request for a URL already in flight. states, keyed by path, records the last
 * DownloadState of each download. Callbacks run on OkHttp's threads, so a UI caller must switch to
 * the main thread itself.
 */
package app.common.download;

import android.util.Log;

import androidx.annotation.NonNull;

import base.http.HttpHelper;
import app.util.FileUtils;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    public OkHttpClient client;
    public static volatile DownloadHelper instance;
    /**
     * In-flight guard keyed by URL: download adds an entry before enqueuing, and the entry is
     * removed when the call fails or when response handling ends, so the same URL can then be
     * requested again.
     */
    public Map<String, ProgressCallback> listeners = Collections.synchronizedMap(new HashMap<String, ProgressCallback>());
    /**
     * Last known state per target path; each new download for a path overwrites its entry, and
     * nothing here clears it.
     */
    public Map<String, DownloadState> states = Collections.synchronizedMap(new HashMap<String, DownloadState>());
    private Map<String, String> path_map = new HashMap<>();

    public DownloadHelper() {
        client = HttpHelper.getInstance().getClient();
    }

    public interface ProgressCallback {
        void update(String tag, long downloaded, long total, DownloadState state);
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create one instance
     * and later calls skip the lock.
     */
    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * tag is only echoed back to the callback, and callback may be null. If the URL is already
     * downloading, the call returns at once and this callback never receives updates.
     */
    public void download(final String tag, final String url, final String path, final ProgressCallback callback) {
        // The check and the put share the map's lock, so two threads starting the same URL cannot
        // both get past the check.
        synchronized (listeners) {
            ProgressCallback cb = listeners.get(url);
            if (cb != null) {    //如果该url正在下载，则不要开启重复任务
                return;
            }
            listeners.put(url, callback);
        }

        Request.Builder builder = new Request.Builder().url(url);
        builder.addHeader("User-Agent", HttpHelper.getInstance().getUserAgent());
        final Request request = builder.build();
        // ING is stored before the request is enqueued, so anyone reading states sees the download
        // as running straight away.
        states.put(path, DownloadState.ING);

        long now = System.currentTimeMillis();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("DownloadHelper", "onResponse: 下载文件失败", e);
                // Network failures are reported with code -1, while HTTP errors below report the
                // real status code.
                HttpHelper.getInstance().reportError(e, -1, url);
                states.put(path, DownloadState.FAIL);
                listeners.remove(url);
                if (callback != null) {
                    // A total of 0 marks a network failure. The other failure totals are -1 for a
                    // non-success status and -2 for a write error.
                    callback.update(tag, 0, 0, DownloadState.FAIL);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                long totalLength = 0L;

                // The existing target is deleted before the status is checked, so even an
                // unsuccessful response leaves no file at path.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    Log.d("DownloadHelper", "onResponse: 删除文件 " + path);
                }

                // For example, path /data/a.mp4 is written first as /data/a.mp4temp, and a
                // leftover from an earlier attempt is removed before writing.
                File uncompletedFile = new File(path + "temp");
                if (uncompletedFile.exists()) {
                    uncompletedFile.delete();
                }
                //确保要生成新文件时目标文件夹存在
                FileUtils.ensureParentDir(uncompletedFile.getAbsolutePath());

                try {
                    // OkHttp gives -1 when the server sends no length, so progress updates can
                    // carry a total of -1.
                    totalLength = response.body().contentLength();
                    if (!response.isSuccessful()) {
                        Log.e("DownloadHelper", "onResponse error:" + response.code() + url);
                        HttpHelper.getInstance().reportError(null, response.code(), url);
                        states.put(path, DownloadState.FAIL);
                        listeners.remove(url);
                        if (callback != null) {
                            callback.update(tag, 0, -1, DownloadState.FAIL);
                        }
                        response.close();
                        return;
                    }
                    inputStream = response.body().byteStream();
                    fileOutputStream = new FileOutputStream(uncompletedFile);
                    long sum = 0L;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    // Progress is reported after every read of up to 2048 bytes, so a 1 MB body
                    // produces at least 512 ING updates.
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        if (callback != null) {
                            callback.update(tag, sum, totalLength, DownloadState.ING);
                        }
                    }
                    fileOutputStream.flush();
                    inputStream.close();
                    fileOutputStream.close();
                    // The rename comes only after flush and close, so a file appears at path only
                    // once all bytes are written.
                    uncompletedFile.renameTo(file);

                    states.put(path, DownloadState.SUCCESS);
                    if (callback != null) {
                        // Success reports totalLength for both values, which is -1 for both when
                        // the length was unknown.
                        callback.update(tag, totalLength, totalLength, DownloadState.SUCCESS);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DownloadHelper", "onResponse: 写文件失败", e);
                    states.put(path, DownloadState.FAIL);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (uncompletedFile.exists()) {
                        uncompletedFile.delete();
                    }
                    if (callback != null) {
                        callback.update(tag, 0, -2, DownloadState.FAIL);
                    }
                    try {
                        if (inputStream != null) inputStream.close();
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException closeError) {
                        Log.e("DownloadHelper", "关闭流失败", closeError);
                    }
                } finally {
                    // Runs on every exit from the try, including the early return for a
                    // non-success status, which frees the URL for a later download.
                    listeners.remove(url);
                }
            }
        });

    }

}
