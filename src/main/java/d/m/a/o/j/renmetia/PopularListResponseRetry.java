/*
 * Token continuation after popular_list rejected the token: with a new token it calls
 * getPopularList again for the same page and callback, starting from the user id lookup.
 */
package d.m.a.o.j.renmetia;

public class PopularListResponseRetry implements RenmeTiaService.TokenCallback {
    private final PopularListResponse response;

    public PopularListResponseRetry(PopularListResponse response) {
        this.response = response;
    }

    @Override
    public void onError() {
        response.popularList.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        response.popularList.service.getPopularList(response.popularList.callback, response.popularList.pageNum);
    }
}
