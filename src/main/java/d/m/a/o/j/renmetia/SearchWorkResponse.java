/*
 * Parses the search reply into a list of FBWork for the SearchWork's SearchCallback. Code 100 with
 * data calls onResults; -104 or -106 clears the token and repeats the search through
 * SearchWorkResponseRetry; a missing data field, other codes, non-2xx statuses, failed requests
 * and parse errors call onError.
 */
package d.m.a.o.j.renmetia;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class SearchWorkResponse implements Callback {
    final SearchWork searchWork;

    public SearchWorkResponse(SearchWork searchWork) {
        this.searchWork = searchWork;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        searchWork.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            // The unread body is closed so the connection is released before onError.
            response.close();
            searchWork.callback.onError();
            return;
        }
        if (response.body() == null) {
            return;
        }
        try {
            // The envelope is read with org.json; only the data text is bound to FBWork with
            // fastjson below.
            JSONObject resultJson = new JSONObject(response.body().string());
            if (resultJson.has("resultCode")) {
                int resultCode = resultJson.getInt("resultCode");
                if (resultCode == 100) {
                    if (resultJson.has("data")) {
                        // data is read as a string and passed to JSON.parseArray. A parse exception
                        // lands in the catch below and is reported through onError.
                        List<FBWork> works = JSON.parseArray(resultJson.getString("data"), FBWork.class);
                        searchWork.callback.onResults(works);
                    } else {
                        searchWork.callback.onError();
                    }
                } else if (resultCode == -104 || resultCode == -106) {
                    // Clearing first makes ensureToken fetch a new token; the retry then sends the
                    // same keyword and page.
                    searchWork.service.clearToken();
                    searchWork.service.ensureToken(new SearchWorkResponseRetry(this));
                } else {
                    searchWork.callback.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            searchWork.callback.onError();
        }
    }
}
