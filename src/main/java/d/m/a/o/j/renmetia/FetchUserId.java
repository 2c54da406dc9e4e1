/*
 * Reads the get_userid reply for fetchUserId. A code 100 with a non-zero id in data stores the id
 * under fb_user_id and passes it to the waiting UserIdCallback, usually one of the operation
 * continuations. Codes -104 and -106 clear the token and repeat the lookup through
 * FetchUserIdRetry; other codes, failed requests, non-2xx statuses and parse errors report
 * onError.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.server.ServerSpUtil;

import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class FetchUserId implements Callback {
    final RenmeTiaService service;
    final UserIdCallback callback;

    public FetchUserId(RenmeTiaService service, UserIdCallback callback) {
        this.service = service;
        this.callback = callback;
    }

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
            JSONObject resultJson = new JSONObject(response.body().string());
            if (resultJson.has("resultCode")) {
                int resultCode = resultJson.getInt("resultCode");
                if (resultCode == 100) {
                    if (resultJson.has("data")) {
                        long userId = resultJson.getLong("data");
                        // Zero is fetchUserId's marker for no stored id, so a zero from the server
                        // is treated as failure rather than cached.
                        if (userId != 0) {
                            // The id is persisted before the callback so later fetchUserId calls
                            // answer from storage without a request.
                            ServerSpUtil.putLong("fb_user_id", userId);
                            callback.onUserId(userId);
                            return;
                        }
                    }
                } else if (resultCode == -104
                        || resultCode == -106) {
                    service.clearToken();
                    service.ensureToken(new FetchUserIdRetry(this));
                    return;
                }
                callback.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }
}
