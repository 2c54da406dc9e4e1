/*
 * Callback that casts its result to a List and, only when that list has no elements, posts a
 * ShowAlbumTask to the main thread with no delay.
 */
package app.home.view;

import app.ads.Callback;
import app.util.ThreadUtil;

import java.util.List;

public class EmptyListCallback implements Callback {
    public final RewardPage host;

    public EmptyListCallback(RewardPage host) {
        this.host = host;
    }

    @Override
    public void onCallback(Object result) {
        // A result that is not a List throws ClassCastException here, and a null result throws
        // NullPointerException at size().
        List albumList = (List) result;
        if (albumList.size() == 0) {
            //说明列表是空的
            ThreadUtil.runDelayedOnMain(new ShowAlbumTask(this), 0L);
        }
    }
}
