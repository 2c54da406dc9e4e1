/*
 * Token continuation after delete_work rejected the token: with a new token it calls deleteWork
 * again for the same workId and callback; token failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class DeleteWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final DeleteWorkResponse response;

    public DeleteWorkResponseRetry(DeleteWorkResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.deleteWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.deleteWork.service.deleteWork(response.deleteWork.workId, response.deleteWork.callback);
    }
}
