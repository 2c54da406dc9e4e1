/*
 * Keeps the home page's content header and its tab lists in step when the ViewPager2 selection
 * changes. Each selection marks the category and scrolls the feature strip. It then compares the
 * shared lastScrollOffset with a threshold of content top plus pager layout height, storing the
 * result in isScrollPending. Below the threshold, the new tab's list is moved to the shared offset
 * or reset to the top. At or above it, while isAnimating is false and the page is not the recent
 * one, the other lists are scrolled by a delta instead. Both paths clamp a translation for the
 * content view and report progress back to RewardPage.
 */
package app.home.view;

import androidx.viewpager2.widget.ViewPager2;

import app.edit.util.ImageUtils;
import app.manager.StatsLogger;

public class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Pager positions as this listener reads them; the recent page's list is read for its offset
     * but never scrolled here.
     */
    private static final int PAGE_TRENDING = 0;
    private static final int PAGE_FESTIVAL = 1;
    private static final int PAGE_CARTOON = 2;
    private static final int PAGE_DESIGN = 3;
    private static final int PAGE_MOTION = 4;
    private static final int PAGE_RECENT = 5;

    /**
     * Holds all the shared state read and written here: lastScrollOffset, scrollAmount,
     * isScrollPending, isAnimating, needsScroll and pendingOffset, plus the tab lists.
     */
    public final RewardPage mainPage;

    public MainPageChangeListener(RewardPage mainPage){
        this.mainPage = mainPage;
    }

    /**
     * pendingOffset still holds the previous selection when this starts, and both exits overwrite
     * it with the new position.
     */
    @Override
    public void onPageSelected(int position) {
        mainPage.categoryAdapter.setSelectPosition(position);

        ImageUtils.scrollToPosition(mainPage.binding.featureList, position, true);

        int originScrollAmount = mainPage.lastScrollOffset;
        int headerTop = mainPage.binding.content.getTop();
        // Example: content top 100 and pager height 200 give a threshold of 300, so a last offset
        // of 120 sets isScrollPending, while 300 or more clears it.
        mainPage.isScrollPending = originScrollAmount < headerTop + mainPage.binding.viewPagerLayout.getHeight();
        mainPage.scrollAmount = mainPage.lastScrollOffset;
        // Stays 0 unless a list offset is read below, so a switch made while not animating scrolls
        // the new list by the full scrollAmount.
        int newScrollAmount = 0;
        if (mainPage.isScrollPending) {
            mainPage.resetTabScroll(position);
            // The target list's own offset is taken into account only while isAnimating is set;
            // the recent page leaves it at 0.
            if (mainPage.isAnimating) {
                if (position == PAGE_TRENDING) {
                    newScrollAmount = mainPage.trendingTab.binding.list.computeVerticalScrollOffset();
                } else if (position == PAGE_FESTIVAL) {
                    newScrollAmount = mainPage.festivalTab.binding.list.computeVerticalScrollOffset();
                } else if (position == PAGE_CARTOON) {
                    newScrollAmount = mainPage.cartoonTab.binding.list.computeVerticalScrollOffset();
                } else if (position == PAGE_DESIGN) {
                    newScrollAmount = mainPage.designTab.binding.list.computeVerticalScrollOffset();
                } else if (position == PAGE_MOTION) {
                    newScrollAmount = mainPage.motionTab.binding.list.computeVerticalScrollOffset();
                }
            }
            // The recent page keeps isAnimating as it was; every other page clears it here.
            if (position != PAGE_RECENT) {
                mainPage.isAnimating = false;
            }
        } else {
            // When this block sets isAnimating (threshold not 0), later switches at this offset
            // skip it and take the common path, until a below-threshold switch to a non-recent
            // page clears the flag.
            if (!mainPage.isAnimating && position != PAGE_RECENT) {
                int deltaAmount;
                //看一下两个列表哪个tab更靠上
                if (originScrollAmount < mainPage.binding.content.getTop() + mainPage.binding.viewPagerLayout.getHeight()) {
                    //新列表靠上
                    deltaAmount = mainPage.binding.content.getTop() + mainPage.binding.viewPagerLayout.getHeight() - mainPage.lastScrollOffset;
                } else {
                    //原列表靠上
                    deltaAmount = mainPage.binding.content.getTop() + mainPage.binding.viewPagerLayout.getHeight();
                }

                // pendingOffset is the page being left: every tab list except that one and except
                // the recent list is scrolled by deltaAmount, and leaving the recent page scrolls
                // all five.
                if (mainPage.pendingOffset == PAGE_TRENDING) {
                    mainPage.festivalTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.designTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.cartoonTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.motionTab.binding.list.scrollBy(0, deltaAmount);
                } else if (mainPage.pendingOffset == PAGE_FESTIVAL) {
                    mainPage.trendingTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.designTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.cartoonTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.motionTab.binding.list.scrollBy(0, deltaAmount);
                } else if (mainPage.pendingOffset == PAGE_CARTOON) {
                    mainPage.festivalTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.trendingTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.designTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.motionTab.binding.list.scrollBy(0, deltaAmount);
                } else if (mainPage.pendingOffset == PAGE_DESIGN) {
                    mainPage.festivalTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.trendingTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.cartoonTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.motionTab.binding.list.scrollBy(0, deltaAmount);
                } else if (mainPage.pendingOffset == PAGE_MOTION) {
                    mainPage.festivalTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.trendingTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.designTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.cartoonTab.binding.list.scrollBy(0, deltaAmount);
                } else if (mainPage.pendingOffset == PAGE_RECENT) {
                    mainPage.festivalTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.trendingTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.designTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.cartoonTab.binding.list.scrollBy(0, deltaAmount);
                    mainPage.motionTab.binding.list.scrollBy(0, deltaAmount);
                }

                if (mainPage.binding.content.getTop() + mainPage.binding.viewPagerLayout.getHeight() != 0) {
                    //说明在滑动
                    mainPage.isAnimating = true;
                }

                // Example: a threshold of 300 gives maxDyConsume -300, and min then max keep -300,
                // so the content moves up by the whole threshold; a threshold of -50 gives 0, then
                // 50.
                int maxDyConsume = -(mainPage.binding.content.getTop() + mainPage.binding.viewPagerLayout.getHeight());
                //重置滚动偏移量，直接对齐
                int scrollY_new = Math.min(maxDyConsume, 0);
                //不能滚动地太过头了
                scrollY_new = Math.max(scrollY_new, maxDyConsume);
                //滑动
                mainPage.binding.content.setTranslationY(scrollY_new);

                //先更新当前页面的 scrollY
                mainPage.applyScrollProgress(deltaAmount);
                // Progress here is driven by deltaAmount, while the header gets the clamped
                // translation.
                mainPage.updateHeaderColor(scrollY_new);

                //记录offset位置
                mainPage.pendingOffset = position;
                // Returning early skips the common path below, so the new tab's list is not
                // aligned and no page event is logged.
                return;
            }
        }
        // Reached when the offset is below the threshold, when isAnimating is set, or when the
        // recent page is selected.
        mainPage.pendingOffset = position;
        int scrollY = 0;
        // Each case starts from the new tab's own offset; a position outside 0 to 5 leaves scrollY
        // at 0 and logs nothing.
        switch (position) {
            case PAGE_TRENDING:
                scrollY = mainPage.trendingTab.binding.list.computeVerticalScrollOffset();
                if (mainPage.isScrollPending) {
                    int headerTop2 = mainPage.binding.content.getTop();
                    if (newScrollAmount < headerTop2 + mainPage.binding.viewPagerLayout.getHeight()) {
                        // Moves the list by the gap to the shared offset: scrollAmount 120 and
                        // newScrollAmount 40 scroll it 80 further. When not animating,
                        // newScrollAmount is 0 and the list moves the full 120. Afterwards scrollY
                        // takes the shared offset rather than the measured one.
                        mainPage.trendingTab.binding.list.scrollBy(0, mainPage.scrollAmount - newScrollAmount);
                    } else {
                        // When the list's own offset is already at or past the threshold, the list
                        // is sent back to item 0 and needsScroll is set on RewardPage.
                        mainPage.needsScroll = true;
                        mainPage.trendingTab.binding.list.scrollToPosition(0);
                    }
                    scrollY = mainPage.scrollAmount;
                }
                // The cases below repeat this pattern; only the list and the event name differ.
                StatsLogger.logEvent("主页_trending", "2.2");
                break;
            case PAGE_FESTIVAL:
                scrollY = mainPage.festivalTab.binding.list.computeVerticalScrollOffset();
                if (mainPage.isScrollPending) {
                    int headerTop2 = mainPage.binding.content.getTop();
                    if (newScrollAmount < headerTop2 + mainPage.binding.viewPagerLayout.getHeight()) {
                        mainPage.festivalTab.binding.list.scrollBy(0, mainPage.scrollAmount - newScrollAmount);
                    } else {
                        mainPage.needsScroll = true;
                        mainPage.festivalTab.binding.list.scrollToPosition(0);
                    }
                    scrollY = mainPage.scrollAmount;
                }
                StatsLogger.logEvent("主页_festival", "2.2");
                break;
            case PAGE_CARTOON:
                scrollY = mainPage.cartoonTab.binding.list.computeVerticalScrollOffset();
                if (mainPage.isScrollPending) {
                    int headerTop2 = mainPage.binding.content.getTop();
                    if (newScrollAmount < headerTop2 + mainPage.binding.viewPagerLayout.getHeight()) {
                        mainPage.cartoonTab.binding.list.scrollBy(0, mainPage.scrollAmount - newScrollAmount);
                    } else {
                        mainPage.needsScroll = true;
                        mainPage.cartoonTab.binding.list.scrollToPosition(0);
                    }
                    scrollY = mainPage.scrollAmount;
                }
                StatsLogger.logEvent("主页_cartoon", "2.2");
                break;
            case PAGE_DESIGN:
                scrollY = mainPage.designTab.binding.list.computeVerticalScrollOffset();
                if (mainPage.isScrollPending) {
                    int headerTop2 = mainPage.binding.content.getTop();
                    if (newScrollAmount < headerTop2 + mainPage.binding.viewPagerLayout.getHeight()) {
                        mainPage.designTab.binding.list.scrollBy(0, mainPage.scrollAmount - newScrollAmount);
                    } else {
                        mainPage.needsScroll = true;
                        mainPage.designTab.binding.list.scrollToPosition(0);
                    }
                    scrollY = mainPage.scrollAmount;
                }
                StatsLogger.logEvent("主页_design", "2.2");
                break;
            case PAGE_MOTION:
                scrollY = mainPage.motionTab.binding.list.computeVerticalScrollOffset();
                if (mainPage.isScrollPending) {
                    int headerTop2 = mainPage.binding.content.getTop();
                    if (newScrollAmount < headerTop2 + mainPage.binding.viewPagerLayout.getHeight()) {
                        mainPage.motionTab.binding.list.scrollBy(0, mainPage.scrollAmount - newScrollAmount);
                    } else {
                        mainPage.needsScroll = true;
                        mainPage.motionTab.binding.list.scrollToPosition(0);
                    }
                    scrollY = mainPage.scrollAmount;
                }
                StatsLogger.logEvent("主页_motion", "2.2");
                break;
            case PAGE_RECENT:
                // The recent page never aligns to the shared offset; its own list offset is used
                // as it is.
                scrollY = mainPage.recentTab.binding.list.computeVerticalScrollOffset();
                StatsLogger.logEvent("主页_recent", "2.2");
                break;
        }
        // Clamps the translation between -threshold and 0: with a threshold of 300, scrollY 120
        // gives -120 and scrollY 500 gives -300, so the content never moves up further than the
        // threshold.
        int maxDyConsume = -(mainPage.binding.content.getTop() + mainPage.binding.viewPagerLayout.getHeight());
        //重置滚动偏移量，直接对齐
        int scrollY_new = Math.min(-scrollY, 0);
        //不能滚动地太过头了
        scrollY_new = Math.max(scrollY_new, maxDyConsume);
        //滑动
        mainPage.binding.content.setTranslationY(scrollY_new);

        // Progress receives the unclamped scrollY, while the header receives the clamped
        // translation.
        mainPage.applyScrollProgress(scrollY);
        mainPage.updateHeaderColor(scrollY_new);
    }
}
