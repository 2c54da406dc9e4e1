/*
 * Token continuation after collect_work rejected the token: with a fresh token it calls
 * collectWork again with the same workId, op and callback, which starts from the user id lookup.
 */
package d.m.a.o.j.renmetia;

public class CollectWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final CollectWorkResponse response;

    public CollectWorkResponseRetry(CollectWorkResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.collectWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.collectWork.service.collectWork(response.collectWork.workId, response.collectWork.op, response.collectWork.callback);
    }
}
