/*
 * Second step of a work check: it receives the user id from RenmeTiaService.fetchUserId, writes it
 * into the caller's FBUserWork and posts that object with the shared server token. With no token
 * it asks ensureToken, whose CheckWorkRetry restarts checkWork from the top; the reply goes to
 * CheckWorkResponse.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.CheckWorkCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues checkWork once the user id is known. Posts the caller's FBUserWork to
 * renmetia/check_work.
 */
public class CheckWork implements UserIdCallback {
    final RenmeTiaService service;
    final FBUserWork work;
    final CheckWorkCallback callback;

    public CheckWork(RenmeTiaService service, FBUserWork work, CheckWorkCallback callback) {
        this.service = service;
        this.work = work;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        // The caller's object is changed in place, so the id stays set on it after the call.
        work.userId = userId;
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new CheckWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/check_work", work, RenmeTiaService.serverToken,
                new CheckWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
