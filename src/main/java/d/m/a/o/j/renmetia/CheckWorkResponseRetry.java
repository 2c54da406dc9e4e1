/*
 * Token continuation for a check whose token was rejected: once a new token exists it calls
 * checkWork again with the same work and callback, which looks up the user id anew.
 */
package d.m.a.o.j.renmetia;

public class CheckWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final CheckWorkResponse response ;

    public CheckWorkResponseRetry(CheckWorkResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.checkWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.checkWork.service.checkWork(response.checkWork.work, response.checkWork.callback);
    }
}
