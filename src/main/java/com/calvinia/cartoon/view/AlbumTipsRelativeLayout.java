package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * The tip panel over the double album list (which slot is being filled).
 */
public class AlbumTipsRelativeLayout extends RelativeLayout {

    public AlbumTipsRelativeLayout(Context context) {
        super(context);
    }

    public AlbumTipsRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
