/*
 * Maps the collect_work reply onto the CollectWork's callback: 100 gives onCollected, -104 or -106
 * clears the token and replays through CollectWorkResponseRetry, and any other code, a non-2xx
 * status, a failed request or a parse error gives onError.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class CollectWorkResponse implements Callback {
    final CollectWork collectWork;

    public CollectWorkResponse(CollectWork collectWork) {
        this.collectWork = collectWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        collectWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            response.close();
            collectWork.callback.onError();
            return;
        }
        if (response.body() == null) {
            return;
        }
        try {
            // string() reads the whole body once; a body that is not a JSON object throws and
            // reaches the catch.
            JSONObject resultJson = new JSONObject(response.body().string());
            if (resultJson.has("resultCode")) {
                int resultCode = resultJson.getInt("resultCode");
                if (resultCode == 100) {
                    collectWork.callback.onCollected();
                } else if (resultCode == -104 || resultCode == -106) {
                    // The token is cleared before ensureToken so the rejected one is not reused.
                    collectWork.service.clearToken();
                    collectWork.service.ensureToken(new CollectWorkResponseRetry(this));
                } else {
                    collectWork.callback.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            collectWork.callback.onError();
        }
    }
}
