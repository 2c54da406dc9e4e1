/*
 * Container whose only change to FrameLayout is that both constructors, the one-argument one by
 * delegation, turn on child clipping.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 本地编辑页放画布的容器（双人模板也用它）。超出范围的子控件被裁掉。
 */
public class DoubleMixFrameLayout extends FrameLayout {

    public DoubleMixFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DoubleMixFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }
}
