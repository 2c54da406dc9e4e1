/*
 * Resets the view pager to its first page and moves the top content layout to follow the trending
 * list's current scroll. It then passes the offset and translation to the page's progress and
 * header-colour updates. Nothing happens once the activity is finishing or destroyed.
 */
package app.home.view;

import android.widget.RelativeLayout;

public final class ScrollOffsetRunnable implements Runnable {
    public final RewardPage page;

    @Override
    public final void run() {
        if (!page.activity.isFinishing() && !page.activity.isDestroyed()) {
            page.binding.viewPager2.setCurrentItem(0);
            // Move the top layout along with the first list's scroll position
            int computeVerticalScrollOffset = page.trendingTab.binding.list.computeVerticalScrollOffset();
            // The translation is kept between 0 and minus the pager layout height plus the
            // content's top. For example, offset 300, pager height 200 and top 50 give max(-300,
            // -250) = -250.
            int min = Math.min(-computeVerticalScrollOffset, 0);
            int top = page.binding.content.getTop();
            int max = Math.max(min, -(page.binding.viewPagerLayout.getHeight() + top));
            RelativeLayout topLayout = page.binding.content;
            float f = max;
            topLayout.setTranslationY(f);
            page.applyScrollProgress(computeVerticalScrollOffset);
            page.updateHeaderColor(f);
        }
    }

    public ScrollOffsetRunnable(RewardPage homeFragment) {
        this.page = homeFragment;
    }
}
