/*
 * Token continuation after submit_work rejected the token: with a new token it calls submitWork
 * again with the same request object and callback; failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class SubmitWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final SubmitWorkResponse response;

    public SubmitWorkResponseRetry(SubmitWorkResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.submitWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.submitWork.service.submitWork(response.submitWork.request, response.submitWork.callback);
    }
}
