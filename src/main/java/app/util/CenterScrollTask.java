/*
 * Scrolls a horizontally scrolling RecyclerView, animated or at once, so that the item at a
 * position sits in the middle of the screen. It does nothing unless the item's view is currently
 * laid out.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenterScrollTask implements Runnable {

    public final RecyclerView recyclerView;
    public final int position;
    public final boolean smooth;

    public CenterScrollTask(RecyclerView recyclerView, int position, boolean smooth) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.smooth = smooth;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            boolean scrollHorizontally = layoutManager.canScrollHorizontally();
            View centerView = layoutManager.findViewByPosition(position);

            if (centerView == null || !scrollHorizontally) {
                return;
            }

            // distance that moves the item to the horizontal middle of the screen
            int viewWidth = centerView.getWidth();
            // getX is relative to the RecyclerView, but the middle comes from the screen width.
            // With a screen 1080 wide and a view 200 wide at x 700, the result is 700 - 440 = 260,
            // which moves the view to x 440 so its center lands at 540.
            float toScrollX = centerView.getX() - (DisplayUtil.getScreenWidth() - viewWidth) / 2f;
            int scrollX = (int) toScrollX;
            if (smooth) {
                recyclerView.smoothScrollBy(scrollX, 0);
            } else {
                recyclerView.scrollBy(scrollX, 0);
            }
        }
    }
}
