/*
 * Token continuation after get_userid rejected the token: a new token reruns fetchUserId with the
 * same callback; token failure reports onError.
 */
package d.m.a.o.j.renmetia;

public class FetchUserIdRetry implements RenmeTiaService.TokenCallback {
    private final FetchUserId fetchUserId;

    public FetchUserIdRetry(FetchUserId fetchUserId) {
        this.fetchUserId = fetchUserId;
    }

    @Override
    public void onError() {
        fetchUserId.callback.onError();
    }

    @Override
    public void tokenAvailable(String token) {
        fetchUserId.service.fetchUserId(fetchUserId.callback);
    }
}
