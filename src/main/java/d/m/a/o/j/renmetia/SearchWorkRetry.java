/*
 * Token continuation for a search made with no token: a new token restarts searchWork with the
 * same keyword, page and callback; failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class SearchWorkRetry implements RenmeTiaService.TokenCallback {
    private final SearchWork searchWork;

    public SearchWorkRetry(SearchWork searchWork) {
        this.searchWork = searchWork;
    }

    @Override
    public void onError() {
        searchWork.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        searchWork.service.searchWork(searchWork.keyword, searchWork.pageNum, searchWork.callback);
    }
}
