/*
 * Forwards each scroll change of a ScrollView to one optional listener, after the base class has
 * handled it.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to one listener.
 */
public class VerticalScrollView extends ScrollView {

    /**
     * The method has an empty default body, so an implementation may leave it out.
     */
    public interface OnScrollListener {
        default void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }

    public OnScrollListener onScrollListener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null turns reporting off.
     */
    public void setOnScrollChanged(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Arguments are the new and old x and y scroll offsets in pixels, passed on unchanged.
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
