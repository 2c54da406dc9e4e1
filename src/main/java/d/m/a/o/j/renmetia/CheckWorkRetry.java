/*
 * Token continuation used when CheckWork found no token: a new token restarts checkWork with the
 * same work and callback; a token failure goes to onError.
 */
package d.m.a.o.j.renmetia;

public class CheckWorkRetry implements RenmeTiaService.TokenCallback {
    private final CheckWork checkWork;

    public CheckWorkRetry(CheckWork checkWork) {
        this.checkWork = checkWork;
    }

    @Override
    public void onError() {
        checkWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        checkWork.service.checkWork(checkWork.work, checkWork.callback);
    }
}
