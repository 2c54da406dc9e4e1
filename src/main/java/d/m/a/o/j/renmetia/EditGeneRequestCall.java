/*
 * Handles the reply to editGene, which posts directly without a user id lookup. Success requires
 * code 100 and a non-empty data string, which goes to commitSuccess as the saved URL. Codes -104
 * and -106 clear the token and replay editGene through EditGeneRetry; other outcomes end in
 * onError.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBEditGeneRequest;

import d.m.a.o.j.renmetia.RenmeTiaService.EditGeneCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class EditGeneRequestCall implements Callback {
    final RenmeTiaService service;
    final EditGeneCallback callback;
    /**
     * Kept so a retry can send the same request again; editGene has already set its pf and locale.
     */
    final FBEditGeneRequest request;

    public EditGeneRequestCall(RenmeTiaService service, EditGeneCallback callback, FBEditGeneRequest request) {
        this.service = service;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError();
    }

    @Override
    public void onResponse(Call call, Response response) {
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
                        String savedUrl = resultJson.getString("data");
                        if (!TextUtils.isEmpty(savedUrl)) {
                            callback.commitSuccess(savedUrl);
                            // Returning here keeps the shared onError below from also firing after
                            // success.
                            return;
                        }
                    }
                } else if (resultCode == -104 || resultCode == -106) {
                    service.clearToken();
                    service.ensureToken(new EditGeneRetry(this));
                    // This return likewise skips onError, since the retry now owns the outcome.
                    return;
                }
            }
            // Reached when resultCode is missing, when 100 comes without a usable data string, or
            // for any other code.
            callback.onError();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }
}
