package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A tab button of the double album (recent / faces / celebs): icon and label in a row. The selected
 * tab is drawn fully opaque, the others dimmed.
 */
public class AlbumButtonLayout extends LinearLayout {

    public AlbumButtonLayout(Context context) {
        super(context);
        setSelected(false);
    }

    public AlbumButtonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
