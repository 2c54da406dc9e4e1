/*
 * Token continuation after new_list rejected the token: with a new token it calls getNewList again
 * for the same page and callback; failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class NewListResponseRetry implements RenmeTiaService.TokenCallback {
    private final NewListResponse response;

    public NewListResponseRetry(NewListResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.newList.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.newList.service.getNewList(response.newList.callback, response.newList.pageNum);
    }
}
