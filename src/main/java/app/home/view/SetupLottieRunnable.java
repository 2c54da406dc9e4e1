package app.home.view;

import android.view.ViewGroup;

/**
 * Sizes the header animation after layout (1242:720, the size of its art) and puts it at the
 * progress of an unscrolled list.
 */
public final class SetupLottieRunnable implements Runnable {
    public final RewardPage page;

    public SetupLottieRunnable(RewardPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = page.binding.boost.getLayoutParams();
        params.height = (int) (page.binding.boost.getWidth() * 720f / 1242f);
        page.binding.boost.setLayoutParams(params);
        page.applyScrollProgress(0);
    }
}
