package app.home.view;

import android.view.ViewGroup;

/**
 * Sizes the banner area after layout: its height follows its width at the banner art's 1242:500
 * shape.
 */
public final class AdjustBannerHeightRunnable implements Runnable {
    public final RewardPage page;

    public AdjustBannerHeightRunnable(RewardPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        int width = page.binding.viewPagerLayout.getWidth();
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = page.binding.viewPagerLayout.getLayoutParams();
        params.height = width * 500 / 1242;
        page.binding.viewPagerLayout.setLayoutParams(params);
    }
}
