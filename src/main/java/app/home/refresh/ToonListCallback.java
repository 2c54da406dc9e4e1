/*
 * Receives an id list from a Callback source and passes it to ToonListApplyTask through
 * ThreadUtil.runDelayedOnMain with zero delay. Data that is not a List makes the cast throw.
 */
package app.home.refresh;

import com.calvinia.cartoon.feature.home.MainActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

import java.util.List;

public class ToonListCallback implements Callback {
    public final MainActivity activity;

    public ToonListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCallback(Object data) {
        ThreadUtil.runDelayedOnMain(new ToonListApplyTask(this, (List) data), 0);
    }
}
