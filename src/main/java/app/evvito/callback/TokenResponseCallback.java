/*
 * OkHttp callback for a token request. A successful response is parsed as JSON. With resultCode
 * 100, the encrypted "data" string is decrypted and parsed again, and its "token" is stored both
 * in ABServerManager.token and in ServerSpUtil together with the generation time, then handed to
 * tokenAvailable. resultCode -104 hands off to manager.refreshToken instead. A null body returns
 * with neither callback. All other outcomes end in onError.
 */
package app.evvito.callback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.server.EncryptUtil;
import com.calvinia.cartoon.server.ServerSpUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponseCallback implements okhttp3.Callback {
    public final ABServerManager manager;
    public final ABServerManager.TokenCallback callback;

    public TokenResponseCallback(ABServerManager aBServerManager, ABServerManager.TokenCallback tokenCallback) {
        this.manager = aBServerManager;
        this.callback = tokenCallback;
    }

    @Override
    public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
        this.callback.onError();
    }

    @Override
    public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
        if (!response.isSuccessful()) {
            // The unread response is closed before reporting, as OkHttp requires for responses
            // whose body is not consumed.
            response.close();
            this.callback.onError();
            return;
        }
        if (response.body() == null) {
            return;
        }
        try {
            // string() reads the whole body into memory and closes it; a read failure raises
            // IOException, which is caught below.
            JSONObject json = new JSONObject(response.body().string());
            if (json.has("resultCode")) {
                int resultCode = json.getInt("resultCode");
                // Only 100 leads to a token; every missing or empty step inside this branch falls
                // through to the onError after it.
                if (resultCode == 100) {
                    if (json.has("data")) {
                        String string = json.getString("data");
                        if (!TextUtils.isEmpty(string)) {
                            String decrypt = EncryptUtil.decrypt(string);
                            if (!TextUtils.isEmpty(decrypt)) {
                                JSONObject dataJson = new JSONObject(decrypt);
                                if (dataJson.has("token")) {
                                    String token = dataJson.getString("token");
                                    if (!TextUtils.isEmpty(token)) {
                                        // Order: the in-memory token, then the saved token and its
                                        // millisecond timestamp, then the callback, so the stored
                                        // values are written before the caller is told.
                                        ABServerManager.token = token;
                                        ServerSpUtil.putString("server_token", ABServerManager.token);
                                        ServerSpUtil.putLong("server_token_gen_time", System.currentTimeMillis());
                                        this.callback.tokenAvailable(ABServerManager.token);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    this.callback.onError();
                    return;
                } else if (resultCode == -104) {
                    // For -104 this callback is not notified here; the refreshToken call is what
                    // happens next.
                    this.manager.refreshToken();
                    return;
                }
            }
            // Reached when resultCode is absent or is any value other than 100 or -104.
            this.callback.onError();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            // JSONException from parsing or getInt/getString, and IOException from reading the
            // body, both report as onError after printing the trace.
            this.callback.onError();
        }
    }
}
