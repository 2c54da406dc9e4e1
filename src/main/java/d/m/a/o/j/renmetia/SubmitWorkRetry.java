/*
 * Token continuation for a submit made with no token: a new token restarts submitWork with the
 * same request and callback, otherwise onError.
 */
package d.m.a.o.j.renmetia;

public class SubmitWorkRetry implements RenmeTiaService.TokenCallback {
    private final SubmitWork submitWork;

    public SubmitWorkRetry(SubmitWork submitWork) {
        this.submitWork = submitWork;
    }

    @Override
    public void onError() {
        submitWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        submitWork.service.submitWork(submitWork.request, submitWork.callback);
    }
}
