/*
 * Receives a list from a Callback source and passes it, wrapped in an EmptyStateApplyTask, to
 * ThreadUtil.runDelayedOnMain with zero delay.
 */
package app.home.refresh;

import com.calvinia.cartoon.feature.home.MainActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

import java.util.List;

public class EmptyStateCallback implements Callback {
    public final MainActivity activity;

    public EmptyStateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCallback(Object data) {
        // Data that is not a List makes this cast throw ClassCastException.
        ThreadUtil.runDelayedOnMain(new EmptyStateApplyTask(this, (List) data), 0);
    }
}
