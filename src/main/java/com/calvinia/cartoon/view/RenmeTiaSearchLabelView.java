/*
 * Lays text labels out as wrapped rows: this vertical LinearLayout holds horizontal rows, and a
 * new row starts when the next label's estimated width no longer fits the space left. The width is
 * known only after measuring, so onMeasure records availableWidth and builds the rows once each
 * time needsLayout is set. setDataList copies the list, sets the flag and also builds right away
 * if a width is already known. Each label's click goes to a SearchLabelClickListener given this
 * view and the label text.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;

import app.util.ResultCallback;
import app.home.view.SearchLabelClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索标签流式布局
 */
public class RenmeTiaSearchLabelView extends LinearLayout {
    public Context context;
    public List<String> dataList = new ArrayList<>();
    public boolean needsLayout = true; // 判断是否需要更新(数据改变或者第一次布局需要更新)
    public int availableWidth; // onMeasure() 中宽度
    public int remainingWidth; // 当前linearLayout 剩余的宽度
    /**
     * Raw pixels. The horizontal margin goes on both sides of every label; the vertical margin
     * goes above each row after the first.
     */
    public int horizontalMargin = 10, verticalMargin = 20;
    public ResultCallback<String> callBack;

    public RenmeTiaSearchLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void layoutLabels(final List<String> tags) {
        remainingWidth = availableWidth;
        // While the width is still unknown nothing is built, and the caller's needsLayout state
        // decides when onMeasure builds the rows.
        if (remainingWidth <= 0) return;

        // Used only to measure text at the same size as the labels.
        Paint paint = new Paint();

        removeAllViews();
        LinearLayout subLayout = new LinearLayout(context);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(subLayout);

        for (int i = 0; i < tags.size(); i++) {
            final String tagText = tags.get(i);
            TextView tag = new TextView(context);
            tag.setBackground(context.getDrawable(R.drawable.bg_5dp_radius_4f5_4f5));
            tag.setTextSize(14);
            tag.setTextColor(Color.parseColor("#161622"));
            tag.setPadding(30, 20, 30, 20);
            tag.setGravity(Gravity.CENTER);
            tag.setOnClickListener(new SearchLabelClickListener(this, tagText));

            // 单行显示，过长时省略
            tag.setEllipsize(TextUtils.TruncateAt.END);
            tag.setSingleLine();
            paint.setTextSize(tag.getTextSize());
            // Estimated label width, from the 30 px side paddings plus the text width. Example:
            // 100 px of text gives 160 px.
            float itemWidth = tag.getCompoundPaddingLeft() + tag.getCompoundPaddingRight() + paint.measureText(tagText);
            tag.setText(tagText);

            // Strictly greater is required. A label wider than a whole row still goes on a row of
            // its own and is cut with an ellipsis because it is single-line.
            if (remainingWidth > itemWidth) { // 该行剩余空间可以放下
                subLayout.addView(tag);
            } else { // 该行剩余空间不可放下
                // A LinearLayout is horizontal by default, so this row needs no orientation call.
                subLayout = new LinearLayout(context);
                subLayout.addView(tag);
                addView(subLayout);
                LinearLayout.LayoutParams params = (LayoutParams) subLayout.getLayoutParams();
                params.setMargins(0, verticalMargin, 0, 0);
                // Resets the budget for the new row; the subtraction below then accounts for the
                // label just placed.
                remainingWidth = availableWidth;
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            params.setMargins(horizontalMargin, 0, horizontalMargin, 0);

            // 更新剩余宽度
            remainingWidth = (int) (remainingWidth - itemWidth + 0.5f - (horizontalMargin * 2));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算可用宽度
        this.availableWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();

        if (this.availableWidth > 0 && this.needsLayout) {
            this.needsLayout = false;
            this.removeAllViews();
            this.layoutLabels(dataList);
        }

        // Measures the rows that were just built.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCallBack(ResultCallback<String> callBack) {
        this.callBack = callBack;
    }

    /**
     * Copies inputs, so later changes to the caller's list do not affect the labels. needsLayout
     * stays true even when rows are built here, so the next onMeasure builds them once more.
     */
    public void setDataList(List<String> inputs) {
        this.needsLayout = true;
        this.dataList.clear();
        this.dataList.addAll(inputs);
        this.removeAllViews();
        this.layoutLabels(dataList);
    }
}
