/*
 * Turns the click_work reply into calls on the ClickWork's callback. Network failures, non-2xx
 * statuses, parse errors and result codes other than 100, -104 and -106 end in onError; -104 or
 * -106 clears the token and replays the click via ClickWorkResponseRetry.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import app.home.view.FaceWorkErrorCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class ClickWorkResponse implements Callback {
    final ClickWork clickWork;

    public ClickWorkResponse(ClickWork clickWork) {
        this.clickWork = clickWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        clickWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            // The body is closed unread before reporting the error.
            response.close();
            clickWork.callback.onError();
            return;
        }
        if (response.body() == null) {
            return;
        }
        try {
            // A body that is not a JSON object throws here and is reported by the catch.
            JSONObject resultJson = new JSONObject(response.body().string());
            if (resultJson.has("resultCode")) {
                int resultCode = resultJson.getInt("resultCode");
                if (resultCode == 100) {
                    // On 100 the callback must be a FaceWorkErrorCallback. Any other type throws
                    // ClassCastException, which the catch below reports through onError.
                    long workId = ((FaceWorkErrorCallback) clickWork.callback).work.workId;
                } else if (resultCode == -104 || resultCode == -106) {
                    // Clearing the persisted and in-memory token first makes ensureToken go to the
                    // network instead of handing back the rejected token.
                    clickWork.service.clearToken();
                    clickWork.service.ensureToken(new ClickWorkResponseRetry(this));
                } else {
                    clickWork.callback.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            clickWork.callback.onError();
        }
    }
}
