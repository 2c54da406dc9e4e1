/*
 * Second step of deleteWork: the user id from fetchUserId and the stored workId are put into a new
 * FBUserWork that is posted to delete_work with the shared token. If no token is held, ensureToken
 * runs first and DeleteWorkRetry restarts deleteWork; DeleteWorkResponse handles the reply.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.DeleteWorkCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues deleteWork once the user id is known. Posts an FBUserWork to renmetia/delete_work.
 */
public class DeleteWork implements UserIdCallback {
    final RenmeTiaService service;
    final long workId;
    final DeleteWorkCallback callback;

    public DeleteWork(RenmeTiaService service, long workId, DeleteWorkCallback callback) {
        this.service = service;
        this.workId = workId;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBUserWork request = new FBUserWork();
        request.userId = userId;
        request.workId = workId;
        // The request built above is dropped on this path; the restart builds a new one.
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new DeleteWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/delete_work", request, RenmeTiaService.serverToken, new DeleteWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
