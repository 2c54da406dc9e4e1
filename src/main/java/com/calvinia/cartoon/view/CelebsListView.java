/*
 * Shows keywords as clickable text labels placed left to right, starting a new row when the next
 * label would pass the width. setKeywords copies the list, and refresh rebuilds every label from
 * it. A click goes to dispatchItemClick, which stores selectedIndex, rebuilds the labels to
 * recolor them, then tells the listener. onMeasure and onLayout run the same wrapping walk, so a
 * change to one must be made in the other.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;

import app.album.listener.CelebsItemListener;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名人关键词标签，按行排列、放不下就换行。点一个标签交给 listener：
 * CelebsItemListener 转给它持有的 KeywordCallback（按位置加载该关键词），
 * 其他监听走 onItemClick。
 */
public class CelebsListView extends ViewGroup {

    /**
     * The empty default lets a listener skip onItemClick.
     */
    public interface OnItemListener {
        default void onItemClick(int position, CelebsKeyword keyword) {
        }
    }

    public List<CelebsKeyword> keywords = new ArrayList<>();
    public OnItemListener listener;
    /** 高亮的标签，-1 表示没有 */
    public int selectedIndex = -1;
    /**
     * Gap in px between labels in a row and also between rows, fixed at 8dp when the view is
     * built.
     */
    public final int spacing;

    public CelebsListView(Context context) {
        this(context, null);
    }

    public CelebsListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtil.dpToPx(8f);
    }

    public void setKeywords(List<CelebsKeyword> list) {
        // Copies the list, so later edits to the caller's list don't reach the labels; null
        // becomes an empty list. selectedIndex is kept, so a highlight can carry over to the new
        // list.
        keywords = list == null ? new ArrayList<>() : new ArrayList<>(list);
        refresh();
    }

    /** 按当前关键词重建标签 */
    public void refresh() {
        // Every label is dropped and recreated, so each click handler captures its position
        // afresh.
        removeAllViews();
        for (int i = 0; i < keywords.size(); i++) {
            final int position = i;
            CelebsKeyword keyword = keywords.get(i);
            TextView label = new TextView(getContext());
            label.setText(keyword.keyword);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundResource(R.drawable.album_keyword_bg);
            int padH = DisplayUtil.dpToPx(12f);
            int padV = DisplayUtil.dpToPx(6f);
            label.setPadding(padH, padV, padH, padV);
            // Only the label at selectedIndex gets the highlight color.
            label.setTextColor(i == selectedIndex ? Color.parseColor("#FF646FFF") : Color.parseColor("#FF161622"));
            label.setOnClickListener(v -> dispatchItemClick(position));
            addView(label);
        }
        requestLayout();
    }

    public void dispatchItemClick(int position) {
        // Out-of-range positions are ignored, so selection and listener stay untouched.
        if (position < 0 || position >= keywords.size()) {
            return;
        }
        selectedIndex = position;
        refresh();
        OnItemListener l = listener;
        // A CelebsItemListener gets only the position, through its inner listener, and its
        // onItemClick is not called. Any other listener gets onItemClick with the position and
        // keyword.
        if (l instanceof CelebsItemListener) {
            ((CelebsItemListener) l).listener.onKeywordSelected(position);
        } else if (l != null) {
            l.onItemClick(position, keywords.get(position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every label stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each label may be at most the row width; its height is unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds a label, so the first label of a row is never
            // pushed down.
            if (x > 0 && x + w > available) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // Subtracting spacing drops the gap after the last label. Labels 50 and 60 wide with
            // spacing 8 give x = 126 and usedWidth 118.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // Two rows 30 tall with spacing 8 give y = 38 and height 68.
        int height = getChildCount() == 0 ? 0 : y + lineHeight;
        // EXACTLY keeps the parent's width; otherwise the width is the widest row plus padding,
        // which resolveSize then limits.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows wrap at the final bounds; they match onMeasure's rows when the view gets the width
        // it measured.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
