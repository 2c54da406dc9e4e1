/*
 * Token continuation for a collect sent before any token existed: a new token restarts collectWork
 * with the same workId, op and callback; a failure goes to onError.
 */
package d.m.a.o.j.renmetia;

public class CollectWorkRetry implements RenmeTiaService.TokenCallback {
    private final CollectWork collectWork;

    public CollectWorkRetry(CollectWork collectWork) {
        this.collectWork = collectWork;
    }

    @Override
    public void onError() {
        collectWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        collectWork.service.collectWork(collectWork.workId, collectWork.op, collectWork.callback);
    }
}
