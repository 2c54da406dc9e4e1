/*
 * Receives an id list from an asynchronous callback and posts a HomeToonFavoriteUpdater with zero
 * delay through ThreadUtil.runDelayedOnMain, so the recent list is updated there rather than on
 * the calling thread.
 */
package app.home.view;

import java.util.List;

import app.ads.Callback;
import app.util.ThreadUtil;

public class HomeToonListCallback implements Callback {
    public final RewardPage homeView;

    public HomeToonListCallback(RewardPage homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onCallback(Object result) {
        final List aResult = (List) result;
        ThreadUtil.runDelayedOnMain(new HomeToonFavoriteUpdater(this, aResult), 0L);
    }
}
