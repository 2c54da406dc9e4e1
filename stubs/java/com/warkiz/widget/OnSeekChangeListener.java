/* Stand-in for OnSeekChangeListener of com.warkiz.widget (indicatorseekbar 2.x, not served by any registry). */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
