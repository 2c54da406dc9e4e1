/*
 * Drives page turns from a Handler on the main looper: startAutoScroll posts nextPageTask, which
 * turns one page and posts itself again every interval ms until stopAutoScroll or detaching
 * removes it. setAdapter jumps to a middle page aligned to the real page count, so a
 * ViewPagerAdapter can be swiped either way for a long time. dispatchTouchEvent holds the timer
 * while a finger is down and restarts a full interval on release.
 */
package com.calvinia.cartoon.view.loopscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that loops (its adapter reports many pages and it starts in the middle) and turns to
 * the next page every interval ms while auto scroll is on. A touch pauses the auto scroll.
 */
public class LoopViewPager extends ViewPager {
    /**
     * 自动翻页的间隔，毫秒
     */
    public long interval = 3000L;
    /**
     * Read by nextPageTask and by the touch handling; startAutoScroll and stopAutoScroll set it.
     */
    public boolean autoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Ends the chain without posting again when auto scroll is off or there is no other
            // page to turn to.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            // Past the last reported page it goes back to 0 with animation; with a looping adapter
            // that is thousands of pages from the middle start.
            setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            // Posting again from inside run keeps exactly one pending turn per cycle.
            handler.postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // 从中间开始，两个方向都能一直翻
        if (adapter instanceof ViewPagerAdapter) {
            int realCount = ((ViewPagerAdapter) adapter).getRealCount();
            if (realCount > 1) {
                // E.g. 3000 pages and 7 real ones: middle 1500, and 1500 % 7 = 2, so it starts at
                // 1498, which folds to real page 0.
                int middle = adapter.getCount() / 2;
                setCurrentItem(middle - middle % realCount, false);
            }
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a second start from queuing two chains.
        handler.removeCallbacks(nextPageTask);
        handler.postDelayed(nextPageTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextPageTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停，松开后接着翻
        int action = ev.getActionMasked();
        if (autoScroll) {
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPageTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Removing before posting keeps a single pending task, and the full interval
                // counts from the release.
                handler.removeCallbacks(nextPageTask);
                handler.postDelayed(nextPageTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task once the view leaves the window; autoScroll keeps its value.
        handler.removeCallbacks(nextPageTask);
        super.onDetachedFromWindow();
    }
}
