/*
 * Token continuation for a popular list request made with no token: a new token restarts
 * getPopularList for the same page and callback; failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class PopularListRetry implements RenmeTiaService.TokenCallback {
    private final PopularList popularList;

    public PopularListRetry(PopularList popularList) {
        this.popularList = popularList;
    }

    @Override
    public void onError() {
        popularList.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        popularList.service.getPopularList(popularList.callback, popularList.pageNum);
    }
}
