/*
 * Client for the renmetia feature's server calls, used as one shared instance. Each work
 * operation, from submitWork to searchWork, first obtains the user id through fetchUserId, hands
 * it to a per-operation UserIdCallback that posts the request with the shared serverToken, and
 * leaves the reply to a matching Response class; editGene, uploadImage2 and reportSearchKeyword
 * post directly. ensureToken reuses a token held in memory or persisted within the last 30
 * minutes, and otherwise requests one. When a reply rejects the token, the matching Response class
 * calls clearToken and ensureToken and then calls the same public method again, so a retry repeats
 * the whole chain.
 */
package d.m.a.o.j.renmetia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.json.JsonUtil;
import app.util.AppContextHolder;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditGeneRequest;
import com.calvinia.cartoon.feature.renmetia.bean.FBGetIdRequest;
import com.calvinia.cartoon.feature.renmetia.bean.FBSubmitWorkRequest;
import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.renmetia.bean.ReportBugRequest;
import com.calvinia.cartoon.server.BaseCallback;
import com.calvinia.cartoon.server.PostMan;
import com.calvinia.cartoon.server.ServerSpUtil;
import com.calvinia.cartoon.server.request.GenTokenRequest;
import com.s.Se;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class RenmeTiaService {
    /**
     * Token shared by every request in the package; null or empty means none is held and callers
     * go through ensureToken. ensureToken fills it from storage and clearToken empties it.
     */
    public static String serverToken;

    private RenmeTiaService(){
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Lazy holder: the instance is created when this class is first used, under the JVM's class
     * initialization rules.
     */
    public static class SingletonHolder {
        public static RenmeTiaService instance = new RenmeTiaService();
    }

    /**
     * The same shared instance under the names the home page uses.
     */
    public static class Holder {
        public static final RenmeTiaService INSTANCE = SingletonHolder.instance;
        public static final RenmeTiaService instance = SingletonHolder.instance;
    }

    /**
     * Returns a device code kept under user_id_key; on first use it generates a random UUID
     * without its 4 dashes, 32 hex characters, and stores it so later calls return the same value.
     */
    public final String getDeviceCode() {
        String userId = ServerSpUtil.getString("user_id_key", "");
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replaceAll("-", "");
            ServerSpUtil.putString("user_id_key", userId);
        }
        return userId;
    }

    /**
     * Receives a usable token, or onError from BaseCallback when none can be obtained.
     */
    public interface TokenCallback extends BaseCallback {
        void tokenAvailable(String token);
    }

    /**
     * Delivers a token to cb by the cheapest route: the in-memory token, then a persisted token
     * younger than 30 minutes, and only then a token/generate2 request whose reply goes to
     * TokenResponseCallback.
     */
    public final void ensureToken(TokenCallback cb) {
        if (!TextUtils.isEmpty(serverToken)) {
            cb.tokenAvailable(serverToken);
            return;
        }
        // 30 minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
        long timeExpire = 30 * 60 * 1000;
        // A missing time reads as -1, so now minus -1 is far above the limit and the persisted
        // token counts as stale; clearToken writes the same -1.
        long lastGenTime = ServerSpUtil.getLong("server_token_gen_time", -1);
        String token = ServerSpUtil.getString("server_token", "");
        if (System.currentTimeMillis() - lastGenTime < timeExpire
                && !TextUtils.isEmpty(token)) {
            // The persisted token is copied into memory so later calls take the first branch.
            serverToken = token;
            cb.tokenAvailable(serverToken);
            return;
        }
        String timestamp = System.currentTimeMillis() + "";
        final GenTokenRequest request = new GenTokenRequest();
        request.appid = "YOUR_APP_ID";
        // authKey joins the device code, a fixed string and the timestamp taken just above.
        request.authKey = getDeviceCode() + "YOUR_AUTH_KEY_SALT" + timestamp;
        String jsonRequest = JsonUtil.toJson(request);
        String encodedData = Se.e(jsonRequest);
        // The persisted token read above, which may be empty or expired, is passed as the token
        // argument along with the form data.
        PostMan.getInstance().asycFormDataPost(PostMan.TOONME_SERVER_ROOT, "token/generate2",
                "data", encodedData, token, new TokenResponseCallback(this, cb));
    }

    /**
     * Receives the numeric user id for the device, or onError if it cannot be found.
     */
    public interface UserIdCallback extends BaseCallback {
        void onUserId(Long userId);
    }

    // fetch user_id
    public void fetchUserId(UserIdCallback callback) {
        // Zero is the stored default and means no id yet; FetchUserId writes the id here after a
        // successful lookup.
        long userId = ServerSpUtil.getLong("fb_user_id", 0);
        if (userId != 0) {
            callback.onUserId(userId);
            return;
        }
        if (TextUtils.isEmpty(serverToken)) {
            // Without a token the lookup is deferred: once ensureToken delivers one, fetchUserId
            // runs again from the top with the same callback.
            this.ensureToken(new TokenCallback() {
                @Override
                public void tokenAvailable(String token) {
                    fetchUserId(callback);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
            return;
        }
        FBGetIdRequest request = new FBGetIdRequest();
        request.deviceCode = getDeviceCode();
        // Platform code 2 is sent with the device code; editGene sends the same value as pf.
        request.platform = 2;
        PostMan.getInstance().postRequest("renmetia/get_userid", request, serverToken, new FetchUserId(this, callback));
    }

    /**
     * Receives the saved URL from the editgene reply.
     */
    public interface EditGeneCallback extends BaseCallback {
        void commitSuccess(String url);
    }

    /**
     * Posts an edit request straight to evvito/editgene without a user id lookup, after making
     * sure a token exists; EditGeneRequestCall reads the reply and can call this method again with
     * the same request.
     */
    public void editGene(final FBEditGeneRequest request, final EditGeneCallback callback) {
        if (request == null) {
            callback.onError();
            return;
        }
        if (TextUtils.isEmpty(serverToken)) {
            this.ensureToken(new TokenCallback() {
                @Override
                public void tokenAvailable(String token) {
                    editGene(request, callback);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
            return;
        }
        String token = Se.et(serverToken);
        // pf and locale are written into the caller's request, so a retry sends them again.
        request.pf = 2;
        request.locale = AppContextHolder.getLocale();
        String jsonRequest = JsonUtil.toJson(request);
        String encodedData = Se.e(jsonRequest);
        PostMan.getInstance().asycFormDataPost(PostMan.TOONME_SERVER_ROOT, "evvito/editgene",
                "data", encodedData, token, new EditGeneRequestCall(this, callback, request));
    }

    /**
     * Receives the full file URL and the 320x320 thumbnail URL of an upload.
     */
    public interface UploadImageCallback extends BaseCallback {
        void onUploaded(String uploadedUrl, String thumbnailUrl);
    }

    /**
     * Uploads a local image file to the assets server and reports its file URL and 320x320
     * thumbnail URL. A null, empty or nonexistent path fails with onError before any request; no
     * token or user id is involved.
     */
    public void uploadImage2(String filePath, UploadImageCallback cb) {
        if (filePath == null || filePath.length() == 0) {
            cb.onError();
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            cb.onError();
            return;
        }
        PostMan.getInstance().uploadImage(PostMan.ASSETS_SERVER_ROOT, "upload/local/jpg/renmetia",
                file, "YOUR_UPLOAD_KEY", new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        String errMsg = e.getMessage();
                        cb.onError();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        if (!response.isSuccessful()) {
                            response.close();
                            cb.onError();
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject resultJson = new JSONObject(response.body().string());
                            // Success needs code 100 and a data field. data, and thumbnailUrls
                            // inside it, are read as strings and parsed again, since getString
                            // returns a nested object as its JSON text.
                            if (resultJson.has("resultCode")
                                    && resultJson.getInt("resultCode") == 100
                                    && resultJson.has("data")) {
                                String data = resultJson.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject dataJson = new JSONObject(data);
                                    if (dataJson.has("fileUrl") && dataJson.has("thumbnailUrls")) {
                                        String fileUrl = dataJson.getString("fileUrl");
                                        String thumbnailUrls = dataJson.getString("thumbnailUrls");
                                        if (!TextUtils.isEmpty(thumbnailUrls)) {
                                            JSONObject thumbnailUrlJson = new JSONObject(thumbnailUrls);
                                            if (thumbnailUrlJson.has("320x320")) {
                                                String tatUrl = thumbnailUrlJson.getString("320x320");
                                                if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(tatUrl)) {
                                                    // Both URLs must be non-empty; for example fileUrl
                                                    // a.jpg with thumbnailUrls {"320x320":"b.jpg"}
                                                    // yields onUploaded(a.jpg, b.jpg).
                                                    cb.onUploaded(fileUrl, tatUrl);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Any absent field or empty value along the way falls through to here.
                            cb.onError();
                        } catch (Exception e) {
                            e.printStackTrace();
                            cb.onError();
                        }
                    }
                });
    }

    public interface SubmitWorkCallback extends BaseCallback {
    }

    /**
     * Fetches the user id, then SubmitWork sets it on the caller's request and posts it.
     */
    public void submitWork(final FBSubmitWorkRequest request, final SubmitWorkCallback cb) {
        fetchUserId(new SubmitWork(this, request, cb));
    }

    public interface DeleteWorkCallback extends BaseCallback {
        void onDeleted();
    }

    /**
     * Like the operations below through searchWork, this only wraps its arguments in a
     * UserIdCallback for fetchUserId; that object posts the request once the id arrives.
     */
    public void deleteWork(long workId, DeleteWorkCallback callback) {
        fetchUserId(new DeleteWork(this, workId, callback));
    }

    public interface ReportWorkCallback extends BaseCallback {
        void onReported();
    }

    public void reportWork(long workId, ReportWorkCallback callback) {
        fetchUserId(new ReportWork(this, workId, callback));
    }

    public interface CollectWorkCallback extends BaseCallback {
        void onCollected();
    }

    /**
     * collect is stored as the request's op field without any check.
     */
    public void collectWork(final long workId, final int collect, final CollectWorkCallback callback) {
        fetchUserId(new CollectWork(this, workId, collect, callback));
    }

    public interface ClickWorkCallback extends BaseCallback {
    }

    public void clickWork(final long workId, final ClickWorkCallback callback) {
        fetchUserId(new ClickWork(this, workId, callback));
    }

    public interface CheckWorkCallback extends BaseCallback {
        void onCheckResult(int result);
    }

    /**
     * The same work object is reused by every retry and gets its userId overwritten each time.
     */
    public void checkWork(final FBUserWork work, final CheckWorkCallback callback) {
        fetchUserId(new CheckWork(this, work, callback));
    }

    public interface WorkListCallback extends BaseCallback {
        void onWorks(List<FBWork> works);
    }

    /**
     * The lock covers only creating the continuation and starting fetchUserId; replies that arrive
     * later are handled outside it.
     */
    public synchronized void getNewList(final WorkListCallback callback, final int pageNum) {
        fetchUserId(new NewList(this, pageNum, callback));
    }

    public synchronized void getPopularList(final WorkListCallback callback, final int pageNum) {
        fetchUserId(new PopularList(this, pageNum, callback));
    }

    public interface SearchCallback extends BaseCallback {
        void onResults(List<FBWork> works);
    }

    public void searchWork(final String keyword, final int pageNum, final SearchCallback callback) {
        fetchUserId(new SearchWork(this, keyword, pageNum, callback));
    }

    public interface ReportBugCallback extends BaseCallback {
    }

    /**
     * Sends a search keyword to the report server as a bug trace entry; the request carries app
     * version, device brand, model and SDK level, with the keyword in ext as a small JSON map. It
     * needs no token or user id, and the payload is posted as plain JSON.
     */
    public void reportSearchKeyword(String keyword, final ReportBugCallback callback) {
        ReportBugRequest request = new ReportBugRequest();
        request.appName = "toonhub_search_keyword";
        HashMap<String, String> dataMap = new HashMap<>();
        Context context = AppContextHolder.context;
        String versionName;

        try {
            PackageManager packageManager = App.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(App.context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the version reported is 1.0.
            versionName = "1.0";
        }

        request.appVersion = versionName;
        request.deviceBrand = Build.BRAND;
        request.deviceVersion = Build.MODEL;
        request.os = String.valueOf(Build.VERSION.SDK_INT);

        dataMap.put("keyword", keyword);
        // ext is a JSON string inside the JSON request; for example the keyword cat gives ext
        // {"keyword":"cat"}.
        request.ext = JsonUtil.toJson(dataMap);

        String jsonRequest = JsonUtil.toJson(request);
        // ReportBugCallback adds no success method, so the callback hears only onError for failed
        // requests and non-2xx statuses.
        PostMan.getInstance().asycFormDataPost(PostMan.REPORT_ROOT, "bugtrace/report", "data", jsonRequest, "",
                new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        callback.onError();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        if (!response.isSuccessful()) {
                            response.close();
                            callback.onError();
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject resultObject = new JSONObject(response.body().string());
                            if (resultObject.has("resultCode") &&
                                    resultObject.getInt("resultCode") == 100) {
                                resultObject.has("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Forgets the token everywhere: the stored value is emptied, the stored time is set to -1 so
     * the freshness check in ensureToken fails, and the in-memory token is emptied, so the next
     * ensureToken requests a new one.
     */
    public void clearToken() {
        ServerSpUtil.putString("server_token", "");
        ServerSpUtil.putLong("server_token_gen_time", -1);
        RenmeTiaService.serverToken = "";
    }
}
