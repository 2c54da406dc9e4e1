package app.home.view;

/**
 * Runs after a list was scrolled back to the top: the header returns to its resting place, with
 * the animation, overlay and colour of an unscrolled list, and the banner scrolls again.
 */
public final class AfterScrollTask implements Runnable {
    public final RewardPage page;

    public AfterScrollTask(RewardPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.binding.content.setTranslationY(0);
        page.applyScrollProgress(0);
        page.updateHeaderColor(0);
        page.binding.viewPager.startAutoScroll();
    }
}
