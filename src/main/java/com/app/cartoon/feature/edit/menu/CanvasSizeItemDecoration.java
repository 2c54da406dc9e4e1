/*
 * Spaces the items of a horizontal RecyclerView 6dp on each side and widens the outer side of the
 * first and last items to 16dp.
 */
package com.app.cartoon.feature.edit.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.editlocal.menu.CanvasEditLocalMenu;

import app.util.DisplayUtil;

/**
 * 画布尺寸横向列表的间距：每项左右各 6dp，首尾再多留 10dp
 */
public class CanvasSizeItemDecoration extends RecyclerView.ItemDecoration {
    public final CanvasEditLocalMenu menu;
    public final int space = DisplayUtil.dpToPx(6.0F);
    public final int edge = DisplayUtil.dpToPx(10.0F);

    public CanvasSizeItemDecoration(CanvasEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A single item is both first and last, so it gets 16dp on both sides.
        outRect.left = position == 0 ? space + edge : space;
        outRect.right = position == count - 1 ? space + edge : space;
    }
}
