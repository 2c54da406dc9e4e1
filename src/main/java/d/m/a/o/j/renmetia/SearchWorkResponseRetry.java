/*
 * Token continuation after search rejected the token: with a new token it calls searchWork again
 * with the same keyword, page and callback, which starts from the user id lookup.
 */
package d.m.a.o.j.renmetia;

public class SearchWorkResponseRetry implements RenmeTiaService.TokenCallback {
    private final SearchWorkResponse response;

    public SearchWorkResponseRetry(SearchWorkResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.searchWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.searchWork.service.searchWork(response.searchWork.keyword, response.searchWork.pageNum, response.searchWork.callback);
    }
}
