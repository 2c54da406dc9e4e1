/*
 * Downloads a URL to a file with OkHttp and reports progress and outcome to a DownloadCallback
 * registered for that URL. download records the callback and the Call under the URL, then enqueues
 * the request. OkHttp's callback thread streams the body into a temp_ file, flips each byte, then
 * renames or copies the file to the target name. Each event becomes a Message whose what is 0 for
 * failure, 1 for progress, 2 for success or 3 for cancelled. dispatch routes it to the callback
 * and drops both map entries on 0, 2 or 3.
 */
package app.util;

import android.os.Message;

import androidx.annotation.Nullable;

import app.edit.util.ImageUtils;
import common.config.RemoteConfig;
import app.util.FileUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
    /**
     * Callback for each URL still in flight; its presence marks a URL as busy, and dispatch
     * deletes it when a final message arrives.
     */
    public Map<String, DownloadCallback> callbacks;
    /**
     * OkHttp call for each URL in flight, removed together with its callback; cancelling one of
     * these calls makes the handlers report code 3.
     */
    public Map<String, Call> tasks;
    /**
     * Created on the first getInstance call.
     */
    public static DownloadManager instance;

    /**
     * Built once by the edit package's createHttpClient and shared by every download from this
     * instance.
     */
    public final OkHttpClient client;


    public DownloadManager() {
        this.callbacks = new HashMap<>();
        this.tasks = new HashMap<>();
        this.client = ImageUtils.createHttpClient();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void download(String url, String dirPath, @Nullable String fileName, final DownloadCallback callback) {
        if (this.callbacks.containsKey(url)) {
            return;
        }
        // Registered before the call is enqueued so that the first dispatch already finds it.
        this.callbacks.put(url, callback);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        Call call = this.client.newCall(request);
        Callback responseCallback = new Callback() {
            // Transport errors and cancellation land here. -1 stands in the error report where an
            // HTTP status would go, and what is 3 only if the call was cancelled, else 0.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                RemoteConfig.getInstance().reportDownloadError(e, -1, url);
                Message message = Message.obtain();
                int what = 0;
                if (call.isCanceled()) {
                    what = 3;
                }
                message.what = what;
                message.obj = new MessageData(url, "");
                DownloadManager.this.dispatch(message);
            }

            // Non-2xx statuses are reported with their code, the response is closed and the
            // outcome is failure 0.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    RemoteConfig.getInstance().reportDownloadError(null, response.code(), url);
                    response.close();
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = new MessageData(url, "");
                    DownloadManager.this.dispatch(message);
                    return;
                }
                // The body goes to temp_<name> first and reaches the real name only after it has
                // been read to the end, so a partial download never sits under the target name.
                byte[] buffer = new byte[2048];
                File dir = new File(dirPath);
                if (!dir.mkdirs()) {
                    dir.createNewFile();
                }
                File tempFile = new File(dir.getAbsolutePath(), "temp_" + (fileName == null ? url.substring(url.lastIndexOf("/") + 1) : fileName));
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                File targetFile = new File(dir.getAbsolutePath(), fileName == null ? url.substring(url.lastIndexOf("/") + 1) : fileName);
                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    inputStream = response.body().byteStream();
                    long contentLength = response.body().contentLength();
                    outputStream = new FileOutputStream(tempFile);
                    // Starting at -1 lets the first chunk produce a progress message even at 0
                    // percent.
                    int percent = -1;

                    long downloaded = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        // the data arrives with every byte inverted
                        for (int i = 0; i < read; i++) {
                            // XOR with all bits set flips each of the eight bits, e.g. 0x0F
                            // becomes 0xF0.
                            buffer[i] = (byte) (buffer[i] ^ 0xffffffff);
                        }

                        outputStream.write(buffer, 0, read);
                        downloaded += read;
                        // Truncated percent: 2048 of 10000 bytes gives 20.48, so 20. A message
                        // goes out only when this value rises, so progress values strictly
                        // increase, with at most one per read.
                        int count = (int) (downloaded * 1.0f / contentLength * 100.0f);
                        if (count > percent) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = new MessageData(url, count);
                            percent = count;
                            DownloadManager.this.dispatch(message);
                        }
                    }

                    outputStream.flush();
                    Message message = Message.obtain();
                    message.obj = new MessageData(url, targetFile.getAbsolutePath());
                    // Rename is tried first and copyFile only if it fails. If both fail, the temp
                    // file and any partial target are deleted and the outcome is failure 0.
                    if (tempFile.renameTo(targetFile) || FileUtils.copyFile(tempFile, targetFile)) {
                        message.what = 2;
                    } else {
                        message.what = 0;
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }

                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                    }
                    DownloadManager.this.dispatch(message);
                } catch (Exception e) {
                    // Any read or write error ends here: the temp file is dropped, and the code is
                    // 3 if the call was cancelled, else 0.
                    Message message = Message.obtain();
                    int what = 0;
                    if (call.isCanceled()) {
                        what = 3;
                    }
                    message.what = what;
                    message.obj = new MessageData(url, targetFile.getAbsolutePath());
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    DownloadManager.this.dispatch(message);
                } finally {
                    // Both streams are closed on every path, ignoring close errors, after the
                    // outcome has already been dispatched.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }

            }
        };
        call.enqueue(responseCallback);
        // download and dispatch lock the same instance, so a callback that finishes early still
        // waits for this put, and the later remove in dispatch finds the entry.
        this.tasks.put(url, call);
    }

    /**
     * Routes one Message to the callback for its URL. No Handler is involved, so the callback runs
     * on the OkHttp callback thread. A message whose URL has no callback, e.g. one arriving after
     * the final message, is dropped.
     */
    public synchronized void dispatch(Message message) {
        DownloadCallback cb;
        MessageData data = (MessageData) message.obj;
        if (data == null) {
            return;
        }
        cb = callbacks.get(data.url);
        if (cb == null) {
            return;
        }
        switch (message.what) {
            case 0:
            case 3:
                // The code passed on tells ordinary failure (0) from cancellation (3); the payload
                // is not used.
                cb.onFailure(message.what);
                callbacks.remove(data.url);
                tasks.remove(data.url);
                break;
            case 1:
                // The payload is the Integer percent from the read loop.
                cb.onProgress((Integer) data.payload);
                break;
            case 2:
                // The payload is the absolute path of the target file.
                cb.onSuccess((String) data.payload);
                callbacks.remove(data.url);
                tasks.remove(data.url);
                break;
        }
    }

    /**
     * Payload of each Message: the URL that keys both maps, plus a String path or an Integer
     * percent depending on what.
     */
    public class MessageData {
        public String url;
        public Object payload;

        public MessageData(String url, Object payload) {
            this.url = url;
            this.payload = payload;
        }
    }

    /**
     * Receives onProgress calls followed by a final onSuccess or onFailure, all on a background
     * thread.
     */
    public interface DownloadCallback {
        void onFailure(int code);

        void onProgress(int progress);

        void onSuccess(String path);
    }

}
