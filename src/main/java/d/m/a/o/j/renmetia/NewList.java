/*
 * Second step of getNewList: fetchUserId supplies the user id, which is sent with the page number
 * as an FBDataListRequest to new_list using the shared token. When no token is held, ensureToken
 * runs first and NewListRetry restarts getNewList; NewListResponse parses the reply.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBDataListRequest;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.WorkListCallback;

/**
 * Continues getNewList once the user id is known. Posts the id and pageNum to
 * renmetia/new_list.
 */
public class NewList implements UserIdCallback {
    final RenmeTiaService service;
    /**
     * pageNum goes to the server as given; this code neither checks its range nor picks a starting
     * value.
     */
    final int pageNum;
    final WorkListCallback callback;

    public NewList(RenmeTiaService service, int pageNum, WorkListCallback callback) {
        this.service = service;
        this.pageNum = pageNum;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBDataListRequest request = new FBDataListRequest();
        request.userId = userId;
        request.pageNum = pageNum;
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new NewListRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/new_list", request, RenmeTiaService.serverToken, new NewListResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
