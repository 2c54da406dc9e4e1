/*
 * Reads the check_work reply and turns it into calls on the CheckWorkCallback kept by the
 * CheckWork that sent the request. Transport failures, non-2xx statuses and parse errors become
 * onError; a token rejection clears the token and replays the whole check through
 * CheckWorkResponseRetry.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class CheckWorkResponse implements Callback {
    final CheckWork checkWork;

    public CheckWorkResponse(CheckWork checkWork) {
        this.checkWork = checkWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        checkWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            // Closing releases the unread body before the error is reported.
            response.close();
            checkWork.callback.onError();
            return;
        }
        if (response.body() == null) {
            return;
        }
        try {
            JSONObject resultJson = new JSONObject(response.body().string());
            if (resultJson.has("resultCode")) {
                int resultCode = resultJson.getInt("resultCode");
                // 100 means success; the integer in data is handed on as the check result.
                if (resultCode == 100) {
                    if (resultJson.has("data")) {
                        int result = resultJson.getInt("data");
                        checkWork.callback.onCheckResult(result);
                    }
                } else if (resultCode == -104 || resultCode == -106) {
                    // On -104 or -106 the stored token is discarded first, so ensureToken has to
                    // fetch a fresh one rather than reuse it.
                    checkWork.service.clearToken();
                    checkWork.service.ensureToken(new CheckWorkResponseRetry(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkWork.callback.onError();
        }
    }
}
