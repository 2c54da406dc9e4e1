package app.home.view;

// Setting the last scroll offset of the RewardPage class to a new value.
public final class SetPositionTask implements Runnable {
    public final RewardPage rewardPage;

    public final int position;

    public SetPositionTask(final RewardPage rewardPage, final int position) {
        this.rewardPage = rewardPage;
        this.position = position;
    }

    @Override
    public final void run() {
        // Only stores the offset; nothing is scrolled or redrawn here.
        this.rewardPage.lastScrollOffset = this.position;
    }
}
