/*
 * Token continuation for a click sent without a token: a new token restarts clickWork with the
 * same workId and callback, otherwise onError.
 */
package d.m.a.o.j.renmetia;

public class ClickWorkRetry implements RenmeTiaService.TokenCallback {
    private final ClickWork clickWork;

    public ClickWorkRetry(ClickWork clickWork) {
        this.clickWork = clickWork;
    }

    @Override
    public void onError() {
        clickWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        clickWork.service.clickWork(clickWork.workId, clickWork.callback);
    }
}
