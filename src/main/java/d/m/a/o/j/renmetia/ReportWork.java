/*
 * Second step of reportWork: fetchUserId supplies the user id, which joins the stored workId in a
 * new FBUserWork posted to report_work with the shared token. With no token held, ensureToken runs
 * first and ReportWorkRetry restarts reportWork; ReportWorkResponse reads the reply.
 */
package d.m.a.o.j.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.server.PostMan;

import d.m.a.o.j.renmetia.RenmeTiaService.ReportWorkCallback;
import d.m.a.o.j.renmetia.RenmeTiaService.UserIdCallback;

/**
 * Continues reportWork once the user id is known. Posts an FBUserWork to renmetia/report_work.
 */
public class ReportWork implements UserIdCallback {
    final RenmeTiaService service;
    final long workId;
    final ReportWorkCallback callback;

    public ReportWork(RenmeTiaService service, long workId, ReportWorkCallback callback) {
        this.service = service;
        this.workId = workId;
        this.callback = callback;
    }

    @Override
    public void onUserId(Long userId) {
        FBUserWork request = new FBUserWork();
        request.userId = userId;
        request.workId = workId;
        // The request built above is dropped on this path; the restart builds a new one after the
        // token arrives.
        if (TextUtils.isEmpty(RenmeTiaService.serverToken)) {
            service.ensureToken(new ReportWorkRetry(this));
            return;
        }
        PostMan.getInstance().postRequest("renmetia/report_work", request, RenmeTiaService.serverToken, new ReportWorkResponse(this));
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
