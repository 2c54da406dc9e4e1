/*
 * FrameLayout with only the inflation constructor and an empty listener interface; it adds no
 * layout or drawing of its own.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 编辑页画面外的边框容器；BorderListener 收边框事件。
 */
public class EditBorderFrameLayout extends FrameLayout {

    public interface BorderListener {
    }

    public EditBorderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
