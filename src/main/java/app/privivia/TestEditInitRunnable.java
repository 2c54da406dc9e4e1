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
        TestPriviViaActivity this_ = this.activity;
        // setup runs before prepare, and both get the same source and test item.
        this_.animator.setup(this_.testItem, this_.source, this_.target);
        this_.animator.prepare(this_.source, this_.testItem);
        ThreadUtil.runDelayedOnMain(new TestPriviViaRunnable(this_), 0L);
    }

    public TestEditInitRunnable(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }
}
