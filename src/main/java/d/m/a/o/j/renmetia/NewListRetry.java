/*
 * Token continuation for a list request made without a token: a new token restarts getNewList for
 * the same page, otherwise onError.
 */
package d.m.a.o.j.renmetia;

public class NewListRetry implements RenmeTiaService.TokenCallback {
    private final NewList newList;

    public NewListRetry(NewList newList) {
        this.newList = newList;
    }

    @Override
    public void onError() {
        newList.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        newList.service.getNewList(newList.callback, newList.pageNum);
    }
}
