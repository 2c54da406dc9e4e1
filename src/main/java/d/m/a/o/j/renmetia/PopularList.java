/*
 * Second step of getPopularList: the user id from fetchUserId and the page number go into an
 * FBDataListRequest posted to popular_list with the shared token. Without a token, ensureToken
 * runs first and PopularListRetry restarts getPopularList; PopularListResponse reads the reply.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBDataListRequest;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.WorkListCallback;

/**
 * Continues getPopularList once the user id is known. Posts the id and pageNum to
 * renmetia/popular_list.
 */
public class PopularList implements UserIdCallback {
    final RenmeTiaService service;
    /**
     * Stored so both retry paths can request the same page again.
     */
    final int pageNum;
    final WorkListCallback callback;

    public PopularList(RenmeTiaService service, int pageNum, WorkListCallback callback) {
        this.service = service;
        this.pageNum = pageNum;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBDataListRequest request = new FBDataListRequest();
        request.userId = userId;
        request.pageNum = pageNum;
        // The request built above is discarded on this path; the restart builds another.
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new PopularListRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/popular_list", request, RenmeTiaService.serverToken, new PopularListResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
