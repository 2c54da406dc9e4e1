/*
 * Handles the HTTP reply to a token request. On resultCode 100 it takes the data field, decrypts
 * it, parses the result as JSON and reads its token field. It then stores the token in
 * RenmeTiaService.serverToken and in server preferences, together with the generation time, before
 * passing it to the listener. A network failure, an unsuccessful status, any failed parse or check
 * step, or any other result code calls onError; -104 also clears the fetcher's token.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.server.EncryptUtil;
import com.calvinia.cartoon.server.ServerSpUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponseCallback implements Callback {

    public final RenmeTiaService fetcher;
    public final RenmeTiaService.TokenCallback listener;

    public TokenResponseCallback(RenmeTiaService fetcher, RenmeTiaService.TokenCallback listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        listener.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Closes the unsuccessful response explicitly, because its body is never read on this
        // path.
        if (!response.isSuccessful()) {
            response.close();
            listener.onError();
            return;
        }
        // A null body returns with no listener call, so neither tokenAvailable nor onError is
        // called in that case.
        if (response.body() == null) {
            return;
        }
        try {
            // OkHttp's string() reads the whole body and closes it, so no separate close is needed
            // on this path.
            JSONObject json = new JSONObject(response.body().string());
            if (!json.has("resultCode")) {
                listener.onError();
                return;
            }
            int resultCode = json.getInt("resultCode");
            if (resultCode == 100) {
                if (!json.has("data")) {
                    listener.onError();
                    return;
                }
                String data = json.getString("data");
                if (TextUtils.isEmpty(data)) {
                    listener.onError();
                    return;
                }
                // Each stage needs a non-empty value: an empty data field, an empty decrypted
                // text, or a missing or empty token all end in onError.
                String decrypt = EncryptUtil.decrypt(data);
                if (TextUtils.isEmpty(decrypt)) {
                    listener.onError();
                    return;
                }
                JSONObject token = new JSONObject(decrypt);
                if (!token.has("token")) {
                    listener.onError();
                    return;
                }
                String value = token.getString("token");
                if (TextUtils.isEmpty(value)) {
                    listener.onError();
                    return;
                }
                RenmeTiaService.serverToken = value;
                ServerSpUtil.putString("server_token", value);
                // The generation time is stored as epoch milliseconds next to the token.
                ServerSpUtil.putLong("server_token_gen_time", System.currentTimeMillis());
                listener.tokenAvailable(RenmeTiaService.serverToken);

            } else if (resultCode == -104) {
                // -104 clears the token and reports an error.
                fetcher.clearToken();
                listener.onError();
            } else {
                listener.onError();
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            listener.onError();
        }
    }
}
