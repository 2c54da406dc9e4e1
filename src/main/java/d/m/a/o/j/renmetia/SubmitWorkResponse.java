/*
 * Reads the submit_work reply for the SubmitWork's callback. A code 100 with a non-zero id in data
 * is passed to onSubmitted as the new work id; -104 or -106 clears the token and resubmits through
 * SubmitWorkResponseRetry. Other outcomes, such as a missing resultCode, an absent or zero id, a
 * non-2xx status, a failed request or a parse error, end in onError.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class SubmitWorkResponse implements Callback {
    final SubmitWork submitWork;

    public SubmitWorkResponse(SubmitWork submitWork) {
        this.submitWork = submitWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        submitWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            response.close();
            submitWork.callback.onError();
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
                        // getLong also converts a numeric string, so a data value of "42" gives
                        // 42; text that is not a number throws into the catch.
                        long workId = resultJson.getLong("data");
                        // The callback must be a RenmeTiaResultActivity.SubmitCallback. Any
                        // other type throws ClassCastException, which the catch below reports through
                        // onError.
                        if (workId != 0) {
                            ((RenmeTiaResultActivity.SubmitCallback) submitWork.callback).onSubmitted(workId);
                            return;
                        }
                    }
                } else if (resultCode == -104 || resultCode == -106) {
                    submitWork.service.clearToken();
                    submitWork.service.ensureToken(new SubmitWorkResponseRetry(this));
                    // Returning skips the onError below; the retry now owns the outcome.
                    return;
                }
            }
            submitWork.callback.onError();
        } catch (Exception e) {
            e.printStackTrace();
            submitWork.callback.onError();
        }
    }
}
