package com.garviria.filterset.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Koloro 调色滑杆：显示值在 showMin..showMax 之间（默认 -100..100），居中是 defaultShow（0）。
 */
public class KoloroSeekBar extends SeekBar {
    public float showMin = -100f;
    public float showMax = 100f;
    public float defaultShow = 0f;

    public KoloroSeekBar(Context context) {
        this(context, null);
    }

    public KoloroSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(200);
        resetProgress();
    }

    public void resetProgress() {
        setProgress(Math.round((defaultShow - showMin) / (showMax - showMin) * getMax()));
    }

    /** The value the slider shows, mapped from the raw progress. */
    public float getShowProgress() {
        return showMin + (showMax - showMin) * getProgress() / getMax();
    }

    /** True when the slider is away from its default. */
    public boolean isAdjusted() {
        return Math.abs(getShowProgress() - defaultShow) > 0.0001f;
    }
}
