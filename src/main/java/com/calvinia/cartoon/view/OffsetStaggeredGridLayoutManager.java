/*
 * Extends StaggeredGridLayoutManager so it can report a vertical scroll offset and can have
 * vertical scrolling switched off. After each layout pass, onLayoutCompleted stores the height of
 * every newly seen child in one of two maps keyed by adapter position, picking the map whose
 * summed height is smaller. computeVerticalScrollOffset then adds the cached heights of positions
 * before the first visible item to how far that item sits above the top. The shown code empties
 * the caches only in clearHeightCaches.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.prefs.PrefsManager;

import java.util.HashMap;

/**
 * 可计算垂直滚动偏移、可禁止滚动的 StaggeredGridLayoutManager
 */
public class OffsetStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public final HashMap<Integer, Integer> leftColumnHeights = new HashMap<>();
    public final HashMap<Integer, Integer> rightColumnHeights = new HashMap<>();
    /**
     * itemSpacing is added once for each counted earlier item; topOffset is added once to the
     * whole offset.
     */
    public int itemSpacing = 0;
    public int topOffset = 0;
    /** 是否滚动，默认可以 */
    public boolean scrollable = true;

    public OffsetStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public OffsetStaggeredGridLayoutManager(Context context, AttributeSet attrs,int defaultStyle, int defaultStyleRes) {
        super(context, attrs, defaultStyle, defaultStyleRes);
    }

    /**
     * Walks every cached value, and onLayoutCompleted calls it twice for each new child.
     */
    public final int sumHeights(HashMap<Integer, Integer> map) {
        int sum = 0;
        for (int value : map.values()) {
            sum += value;
        }
        return sum;
    }

    public void clearHeightCaches() {
        leftColumnHeights.clear();
        rightColumnHeights.clear();
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling is allowed when scrollable is true or when the stored "isNewFBUser" preference
        // is false. When that preference is missing it defaults to true, so scrollable alone
        // decides.
        return scrollable || !PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        // 查找first/last item
        int[] firstPositions = new int[this.getSpanCount()];
        int[] lastPositions = new int[this.getSpanCount()];
        // Each array receives one position per span.
        this.findFirstVisibleItemPositions(firstPositions);
        this.findLastVisibleItemPositions(lastPositions);

        // findMin
        int minIndex = firstPositions[0];
        for (int i = 1; i < firstPositions.length; i++) {
            if (minIndex > firstPositions[i]) {
                minIndex = firstPositions[i];
            }
        }

        // findMax
        int maxIndex = lastPositions[0];
        for (int i = 1; i < lastPositions.length; i++) {
            if (maxIndex < lastPositions[i]) {
                maxIndex = lastPositions[i];
            }
        }

        int[] unHeightsFirstLast = new int[]{minIndex, maxIndex};
        // check
        if (unHeightsFirstLast[0] == RecyclerView.NO_POSITION) return 0;

        // 算出当前第一个item的top
        View firstRowView = this.findViewByPosition(unHeightsFirstLast[0]);

        // Example: a first view whose top is -50 gives 50 + topOffset before the cached heights
        // are added.
        int scrollOffset = -firstRowView.getTop() + topOffset;
        // The map searched for every earlier position depends on whether the first visible
        // position is in the left map, not on i. Positions absent from that map add nothing.
        // Example: first visible position 3 is in a left map holding {0:200, 2:300}, with spacing
        // 10, so the loop adds 210 + 310 = 520.
        for (int i = 0; i < unHeightsFirstLast[0]; i++) {
            if (this.leftColumnHeights.containsKey(unHeightsFirstLast[0])) {
                if (this.leftColumnHeights != null && this.leftColumnHeights.get(i) != null) {
                    scrollOffset = scrollOffset + this.leftColumnHeights.get(i) + itemSpacing;
                }
            } else {
                if (this.rightColumnHeights != null && this.rightColumnHeights.get(i) != null) {
                    scrollOffset = scrollOffset + this.rightColumnHeights.get(i) + itemSpacing;
                }
            }
        }
        return scrollOffset;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                // Only positions in neither map are recorded, so each keeps the height from its
                // first completed layout.
                if (!leftColumnHeights.containsKey(getPosition(childView)) && !rightColumnHeights.containsKey(getPosition(childView))) {
                    // Ties go to the left map; with empty maps the first child goes left.
                    if (sumHeights(leftColumnHeights) <= sumHeights(rightColumnHeights)) {
                        leftColumnHeights.put(getPosition(childView), childView.getHeight());
                    } else {
                        rightColumnHeights.put(getPosition(childView), childView.getHeight());
                    }
                }
            }
        }
    }
}
