/*
 * Token continuation for a report made with no token: a new token restarts reportWork with the
 * same workId and callback, otherwise onError.
 */
package d.m.a.o.j.renmetia;

public class ReportWorkRetry implements RenmeTiaService.TokenCallback {
    private final ReportWork reportWork;

    public ReportWorkRetry(ReportWork reportWork) {
        this.reportWork = reportWork;
    }

    @Override
    public void onError() {
        reportWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        reportWork.service.reportWork(reportWork.workId, reportWork.callback);
    }
}
