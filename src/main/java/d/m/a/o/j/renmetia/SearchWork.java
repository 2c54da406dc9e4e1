/*
 * Second step of searchWork: fetchUserId supplies the user id, which is sent with the keyword and
 * page number to renmetia/search under the shared token. Without a token, ensureToken runs first
 * and SearchWorkRetry restarts searchWork; SearchWorkResponse turns the reply into results.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBSearchWorkRequest;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.SearchCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues searchWork once the user id is known. Posts the keyword and pageNum as an
 * FBSearchWorkRequest to renmetia/search.
 */
public class SearchWork implements UserIdCallback {
    final RenmeTiaService service;
    /**
     * The keyword is passed on unchanged; null or empty values are not checked here.
     */
    final String keyword;
    final int pageNum;
    final SearchCallback callback;

    public SearchWork(RenmeTiaService service, String keyword, int pageNum, SearchCallback callback) {
        this.service = service;
        this.keyword = keyword;
        this.pageNum = pageNum;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBSearchWorkRequest request = new FBSearchWorkRequest();
        request.userId = userId;
        request.keyword = keyword;
        request.pageNum = pageNum;

        // The request built above is discarded on this path; the restart builds another once a
        // token exists.
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new SearchWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/search", request, RenmeTiaService.serverToken, new SearchWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
