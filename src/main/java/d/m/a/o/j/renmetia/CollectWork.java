/*
 * Second step of collectWork: fetchUserId delivers the user id, which is combined with the stored
 * workId and op into an FBCollectWork posted to collect_work with the shared token. With no token,
 * CollectWorkRetry restarts collectWork after ensureToken; the reply is parsed by
 * CollectWorkResponse.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBCollectWork;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues collectWork once the user id is known. Builds an FBCollectWork from the id, workId and
 * op, and posts it to renmetia/collect_work.
 */
public class CollectWork implements UserIdCallback {
    final RenmeTiaService service;
    final long workId;
    /**
     * op is passed through unchanged from collectWork's collect argument; its meaning is left to
     * the server.
     */
    final int op;
    final RenmeTiaService.CollectWorkCallback callback;

    public CollectWork(RenmeTiaService service, long workId, int op, RenmeTiaService.CollectWorkCallback callback) {
        this.service = service;
        this.workId = workId;
        this.op = op;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBCollectWork request = new FBCollectWork();
        request.userId = userId;
        request.workId = workId;
        request.op = op;

        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new CollectWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/collect_work", request, RenmeTiaService.serverToken, new CollectWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
