/*
 * Resumes the upload screen's progress after a successful processing result, but only while the
 * activity is neither finishing nor destroyed.
 */
package app.privivia;

public final class PriviViaCallbackRunnable implements Runnable {
    public final PriviViaProcessCallback wrapper;

    public PriviViaCallbackRunnable(PriviViaProcessCallback wrapper) {
        this.wrapper = wrapper;
    }

    public final void run() {
        if (!wrapper.activity.isFinishing() && !wrapper.activity.isDestroyed()) {
            wrapper.activity.resumeProgress();
        }
    }
}
