/*
 * Keeps the typeface style in step with the selected flag by applying it in the constructor and
 * again on every setSelected call.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标签文字：选中时加粗，未选中时常规
 */
public class TabBoldTextView extends AppCompatTextView {

    public TabBoldTextView(Context context) {
        this(context, null);
    }

    public TabBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Sets the starting style from the selected state the view already has, so it is right
        // before any setSelected call.
        setTypeface(null, isSelected() ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // With a null typeface only the style changes, applied to the default family.
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
