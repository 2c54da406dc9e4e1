package app.evvito.callback;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.server.BaseCallback;
import com.calvinia.cartoon.server.PostMan;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerSpUtil;
import common.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 捏脸（EvviTo / 变脸）服务器：上传照片、提交融合任务并等待结果地址。
 * Upload, commit and polling go through ServerManager's endpoints; the token is this class's own.
 */
public class ABServerManager {

    /** Token in memory; TokenResponseCallback also stores it in ServerSpUtil. */
    public static String token;

    public static class Holder {
        public static final ABServerManager instance = new ABServerManager();
        public static final ABServerManager INSTANCE = instance;
    }

    public interface TokenCallback extends BaseCallback {
        void tokenAvailable(String token);
    }

    public interface UploadCallback extends BaseCallback {
        /** url: where the server keeps the uploaded picture. */
        void uploadSuccess(String url);
    }

    public interface UploadListener extends UploadCallback {
    }

    public interface CommitCallback extends BaseCallback {
        /** resultUrl: where the finished result can be downloaded. */
        void commitSuccess(String resultUrl);
    }

    public interface EvviToTaskCallback extends BaseCallback {
        /** The task is done; resultUrl is where its result can be downloaded. */
        default void onTaskResult(String resultUrl) {
        }
    }

    /**
     * Memory token, then a stored one younger than 30 minutes, then token/generate2.
     */
    public void ensureToken(TokenCallback callback) {
        if (!TextUtils.isEmpty(token)) {
            callback.tokenAvailable(token);
            return;
        }
        String fresh = ServerManager.freshStoredToken();
        if (fresh != null) {
            token = fresh;
            callback.tokenAvailable(token);
            return;
        }
        PostMan.getInstance().asycFormDataPost(RemoteConfig.getServerRoot(), "token/generate2", "data",
                ServerManager.tokenRequestData(), ServerSpUtil.getString("server_token", ""),
                new TokenResponseCallback(this, callback));
    }

    /**
     * Forgets the token, so the next ensureToken asks the server again.
     */
    public void refreshToken() {
        token = "";
        ServerManager.clearStoredToken();
    }

    public void uploadRawImage(String path, final UploadCallback callback) {
        ServerManager.getInstance().uploadImageFile(path, new ServerManager.UploadFileCallback() {
            @Override
            public void uploadSuccess(String url) {
                callback.uploadSuccess(url);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Face mix of the real photo with the model photo.
     */
    public void commitEvviToInfer2(ABServerTask task, final EvviToTaskCallback callback) {
        commit("evvito_infer2", task, new ServerManager.CommitTaskCallback() {
            @Override
            public void commitSuccess(String resultUrl) {
                callback.onTaskResult(resultUrl);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Morph from the real photo to the model photo.
     */
    public void commitEvviToTransition(ABServerTask task, final CommitCallback callback) {
        commit("evvito_transition", task, new ServerManager.CommitTaskCallback() {
            @Override
            public void commitSuccess(String resultUrl) {
                callback.commitSuccess(resultUrl);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public void commit(String type, ABServerTask task, final ServerManager.CommitTaskCallback callback) {
        if (task == null || task.realPhoto == null || TextUtils.isEmpty(task.realPhoto.uploadUrl)) {
            callback.onError();
            return;
        }
        final Map<String, String> form = new HashMap<>();
        form.put("type", type);
        form.put("fileUrl", task.realPhoto.uploadUrl);
        if (task.modelPhoto != null && task.modelPhoto.uploadUrl != null) {
            form.put("fileUrl2", task.modelPhoto.uploadUrl);
        }
        form.put("face", String.valueOf(task.face));
        form.put("style", String.valueOf(task.style));
        form.put("age", String.valueOf(task.age));
        form.put("styleId", String.valueOf(task.styleId));
        ensureToken(new TokenCallback() {
            @Override
            public void tokenAvailable(String t) {
                ServerManager.getInstance().submitTask(t, form, callback);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
