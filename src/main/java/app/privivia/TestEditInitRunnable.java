/*
 * Runs the test animator's two setup steps in a fixed order and then passes control to the next
 * test step.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import app.util.ThreadUtil;

/**
 * Sets up and prepares the test animator, then queues TestPriviViaRunnable with zero delay.
 */
public final class TestEditInitRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    @Override
    public final void run() {
        // setup, which receives both source and target, runs before prepare, which receives only
        // the source.
        activity.animator.setup(activity.testItem, activity.source, activity.target);
        activity.animator.prepare(activity.source, activity.testItem);
        ThreadUtil.runDelayedOnMain(new TestPriviViaRunnable(activity), 0L);
    }

    /**
     * The activity must already hold its animator, test item and source, since run uses them
     * directly.
     */
    public TestEditInitRunnable(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }
}
