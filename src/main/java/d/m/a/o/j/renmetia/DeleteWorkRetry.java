/*
 * Token continuation for a delete attempted with no token: a new token restarts deleteWork with
 * the same workId and callback, otherwise onError.
 */
package d.m.a.o.j.renmetia;

public class DeleteWorkRetry implements RenmeTiaService.TokenCallback {
    private final DeleteWork deleteWork;

    public DeleteWorkRetry(DeleteWork deleteWork) {
        this.deleteWork = deleteWork;
    }

    @Override
    public void onError() {
        deleteWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        deleteWork.service.deleteWork(deleteWork.workId, deleteWork.callback);
    }
}
