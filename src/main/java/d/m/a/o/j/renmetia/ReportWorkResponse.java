/*
 * Turns the report_work reply into calls on the ReportWork's callback: 100 gives onReported, -104
 * or -106 clears the token and replays the report through ReportWorkResponseRetry, and other
 * codes, non-2xx statuses, failed requests and parse errors give onError.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class ReportWorkResponse implements Callback {
    final ReportWork reportWork;

    public ReportWorkResponse(ReportWork reportWork) {
        this.reportWork = reportWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        reportWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            // Closes the unread body before the error is reported.
            response.close();
            reportWork.callback.onError();
            return;
        }
        if (response.body() == null) {
            return;
        }
        try {
            // A body that is not a JSON object throws here and reaches the catch.
            JSONObject resultJson = new JSONObject(response.body().string());
            if (resultJson.has("resultCode")) {
                int resultCode = resultJson.getInt("resultCode");
                if (resultCode == 100) {
                    reportWork.callback.onReported();
                } else if (resultCode == -104 || resultCode == -106) {
                    // Clearing first makes ensureToken fetch a new token instead of returning the
                    // rejected one.
                    reportWork.service.clearToken();
                    reportWork.service.ensureToken(new ReportWorkResponseRetry(this));
                } else {
                    reportWork.callback.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportWork.callback.onError();
        }
    }
}
