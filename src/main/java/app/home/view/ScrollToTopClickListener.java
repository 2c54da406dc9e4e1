package app.home.view;

import android.view.View;

// Scrolls the list back to its first item, then posts a follow-up task to the list.
public final class ScrollToTopClickListener implements View.OnClickListener {
    public final RewardPage rewardPage;

    public final TrendingView list;

    public ScrollToTopClickListener(
        final RewardPage rewardPage,
        final TrendingView list
    ) {
        this.rewardPage = rewardPage;
        this.list = list;
    }

    @Override
    public final void onClick(final View view) {
        this.list.binding.list.scrollToPosition(0);
        // Posted rather than run directly, so AfterScrollTask runs on a later message-queue turn,
        // after this click handler returns.
        this.list.post(new AfterScrollTask(this.rewardPage));
    }
}
