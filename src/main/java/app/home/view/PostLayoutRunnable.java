/*
 * Posts HomeLayoutSetupRunnable onto the content view's message queue instead of running it now,
 * so the setup reads that view's height later.
 */
package app.home.view;

public final class PostLayoutRunnable implements Runnable {
    public final RewardPage page;

    @Override
    public final void run() {
        page.binding.content.post(new HomeLayoutSetupRunnable(page));
    }

    public PostLayoutRunnable(RewardPage homeFragment) {
        this.page = homeFragment;
    }
}
