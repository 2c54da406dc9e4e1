/*
 * Calls PriviViaActivity's static refreshView with the activity and its refreshTask, both read
 * through DispersionSelectListener when this runs rather than when it is built.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * 刷新效果
 */
public final class PriviViaRefreshRunnable implements Runnable {
    public final DispersionSelectListener wrapper;

    public PriviViaRefreshRunnable(DispersionSelectListener wrapper) {
        this.wrapper = wrapper;
    }

    public final void run() {
        PriviViaActivity.refreshView(wrapper.activity, wrapper.activity.refreshTask);
    }
}
