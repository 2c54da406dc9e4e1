/*
 * Second step of a click report: it gets the user id from fetchUserId, builds a fresh FBUserWork
 * from it and the stored workId, and posts it to click_work with the shared token. Without a token
 * it defers to ensureToken and ClickWorkRetry restarts clickWork; replies go to ClickWorkResponse.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.ClickWorkCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues clickWork once the user id is known. Posts the id and workId as an FBUserWork to
 * renmetia/click_work.
 */
public class ClickWork implements UserIdCallback {
    final RenmeTiaService service;
    final long workId;
    final ClickWorkCallback callback;

    public ClickWork(RenmeTiaService service, long workId, ClickWorkCallback callback) {
        this.service = service;
        this.workId = workId;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBUserWork request = new FBUserWork();
        request.userId = userId;
        request.workId = workId;

        // The token is checked after the request is built; the retry path discards this request
        // and builds a new one.
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new ClickWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/click_work", request, RenmeTiaService.serverToken, new ClickWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
