/*
 * Provides a SmartRefreshLayout pull-down header that holds only an indeterminate spinner, 28dp
 * square and centred, in a header at least 60dp tall.
 */
package com.calvinia.cartoon.feature.evvito.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 下拉刷新头：居中一个转圈，颜色用 setAccentColor 设置，随列表一起移动（Translate）。
 */
public class EvviToRefreshHeader extends SimpleComponent implements RefreshHeader {
    public final ProgressBar progressBar;

    public EvviToRefreshHeader(Context context) {
        super(context, null, 0);
        // Translate makes the header move together with the content while it is pulled;
        // setSpinnerStyle can replace it later.
        mSpinnerStyle = SpinnerStyle.Translate;
        progressBar = new ProgressBar(context);
        int size = SmartUtil.dp2px(28f);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(progressBar, lp);
        setMinimumHeight(SmartUtil.dp2px(60f));
    }

    public void setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
    }

    public void setAccentColor(int color) {
        // Only the indeterminate drawable is tinted, and ColorStateList.valueOf uses the same
        // colour for every state.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The refresh layout reads this value as the milliseconds to hold the finished header
        // before closing it, here 300 whether or not the refresh succeeded.
        return 300;
    }
}
