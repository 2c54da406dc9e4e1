/*
 * Token continuation after click_work rejected the token: with a new token it calls clickWork
 * again for the same workId and callback; a token failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class ClickWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final ClickWorkResponse response;

    public ClickWorkResponseRetry(ClickWorkResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.clickWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.clickWork.service.clickWork(response.clickWork.workId, response.clickWork.callback);
    }
}
