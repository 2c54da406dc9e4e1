/*
 * Turns the popular_list reply into a list of FBWork for the PopularList's WorkListCallback. Code
 * 100 with data calls onWorks; -104 or -106 clears the token and replays getPopularList through
 * PopularListResponseRetry; a missing data field, other codes, non-2xx statuses, failed requests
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

public class PopularListResponse implements Callback {
    final PopularList popularList;

    public PopularListResponse(PopularList popularList) {
        this.popularList = popularList;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        popularList.callback.onError();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            // The unread body is closed before the error so the connection is freed.
            response.close();
            popularList.callback.onError();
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
                    if (resultJson.has("data")) {
                        // data is read as a string and passed to JSON.parseArray. A parse exception
                        // is caught below and reported through onError.
                        List<FBWork> works = JSON.parseArray(resultJson.getString("data"), FBWork.class);
                        popularList.callback.onWorks(works);
                    } else {
                        popularList.callback.onError();
                    }
                } else if (resultCode == -104 || resultCode == -106) {
                    // Clearing both the stored and in-memory token makes ensureToken request a new
                    // one instead of returning the rejected value.
                    popularList.service.clearToken();
                    popularList.service.ensureToken(new PopularListResponseRetry(this));
                } else {
                    popularList.callback.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            popularList.callback.onError();
        }
    }
}
