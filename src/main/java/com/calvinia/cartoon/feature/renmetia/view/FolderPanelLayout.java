package com.calvinia.cartoon.feature.renmetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Panel of the album folders over the photo grid; open while it is shown.
 */
public class FolderPanelLayout extends FrameLayout {

    public FolderPanelLayout(Context context) {
        super(context);
    }

    public FolderPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
