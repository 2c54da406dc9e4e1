/*
 * Turns the delete_work reply into calls on the DeleteWork's callback. 100 means onDeleted; -104
 * or -106 clears the token and retries the whole delete through DeleteWorkResponseRetry; other
 * codes, non-2xx statuses, request failures and unparsable bodies give onError.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class DeleteWorkResponse implements Callback {
    final DeleteWork deleteWork;

    public DeleteWorkResponse(DeleteWork deleteWork) {
        this.deleteWork = deleteWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        deleteWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            // The unread body is closed so the connection is released before the error is
            // reported.
            response.close();
            deleteWork.callback.onError();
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
                    deleteWork.callback.onDeleted();
                } else if (resultCode == -104 || resultCode == -106) {
                    // Clearing first forces ensureToken to request a new token rather than return
                    // the rejected one from memory or storage.
                    deleteWork.service.clearToken();
                    deleteWork.service.ensureToken(new DeleteWorkResponseRetry(this));
                } else {
                    // a refused delete (another user's work) is reported too
                    deleteWork.callback.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            deleteWork.callback.onError();
        }
    }
}
