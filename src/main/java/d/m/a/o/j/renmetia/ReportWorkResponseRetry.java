/*
 * Token continuation after report_work rejected the token: a new token calls reportWork again for
 * the same workId and callback; token failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class ReportWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final ReportWorkResponse response;

    public ReportWorkResponseRetry(ReportWorkResponse response) {
        this.response = response;
    }


    @Override
    public void onError() {
        response.reportWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.reportWork.service.reportWork(response.reportWork.workId, response.reportWork.callback);
    }
}
