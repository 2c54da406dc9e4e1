/*
 * Deferred task that, when run, copies the value captured at construction into the page's
 * lastScrollOffset field.
 */
package app.home.view;

public final class AssignValueRunnable implements Runnable {
    public final RewardPage page;
    public final int value;

    @Override
    public final void run() {
        this.page.lastScrollOffset = this.value;
    }

    public AssignValueRunnable(RewardPage page, int value) {
        this.page = page;
        this.value = value;
    }
}
