/*
 * Second step of submitWork: the user id from fetchUserId is written into the caller's
 * FBSubmitWorkRequest, which is then posted to submit_work with the shared token. With no token,
 * ensureToken runs first and SubmitWorkRetry restarts submitWork; SubmitWorkResponse reads the
 * reply.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBSubmitWorkRequest;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.SubmitWorkCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues submitWork once the user id is known. Posts the caller's request to
 * renmetia/submit_work.
 */
public class SubmitWork implements UserIdCallback {
    final RenmeTiaService service;
    final FBSubmitWorkRequest request;
    final SubmitWorkCallback callback;

    public SubmitWork(RenmeTiaService service, FBSubmitWorkRequest request, SubmitWorkCallback callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        // The caller's request is changed in place, and retries reuse this same object.
        request.userId = userId;
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new SubmitWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/submit_work", request, RenmeTiaService.serverToken, new SubmitWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
