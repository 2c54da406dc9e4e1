/*
 * Draws a text bubble whose only state is its visibility. show makes it VISIBLE, while hide and
 * any tap on it make it INVISIBLE, so it keeps its layout space. isShowing is true only for
 * VISIBLE.
 */
package com.calvinia.cartoon.feature.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 相册页的提示气泡：show 显示，hide 或点一下隐藏。
 */
public class AlbumGuideView extends AppCompatTextView {

    public AlbumGuideView(Context context) {
        this(context, null);
    }

    public AlbumGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> hide());
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }
}
