/*
 * Draws a track, a fill between the pivot value and the progress, a small pivot dot and a round
 * thumb, and turns horizontal touches into whole-number progress. valueToPosition and
 * positionToValue map between values and x on a track inset by thumbRadius at each end. Touches go
 * through moveTo, which reports changed values only, with fromUser true. setProgress clamps and
 * redraws without telling the listener.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar whose filled part runs from a pivot value (not from the left end) to the
 * current value. Values are whole numbers between minValue and maxValue.
 */
public class PivotSeekbar extends View {

    /** Seek callbacks; every method has an empty default, so a listener takes only what it needs. */
    public interface OnPivotChangeListener {
        default void onProgressChanged(PivotSeekbar seekbar, int progress, boolean fromUser) {
        }

        default void onStartTrackingTouch(PivotSeekbar seekbar) {
        }

        default void onStopTrackingTouch(PivotSeekbar seekbar) {
        }
    }

    /**
     * setProgress and moveTo keep it within minValue..maxValue; writing the field directly skips
     * that.
     */
    public int progress;
    public int minValue = 0;
    public int maxValue = 100;
    /**
     * onDraw reads this each frame, but pivotPosition follows it only when the size changes.
     */
    public int pivotValue;
    /** x of the pivot inside this view, in px */
    public float pivotPosition;
    public int progressColor = Color.WHITE;
    public int pivotColor = Color.WHITE;
    public int trackColor = Color.parseColor("#4DFFFFFF");
    public OnPivotChangeListener listener;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Track 2dp tall and thumb radius 8dp, converted to px with the screen density.
     */
    public final float trackHeight;
    public final float thumbRadius;

    public PivotSeekbar(Context context) {
        this(context, null);
    }

    public PivotSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackHeight = 2 * density;
        thumbRadius = 8 * density;
    }

    public void setOnSeekBarChangeListener(OnPivotChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setPivotColor(int color) {
        pivotColor = color;
        invalidate();
    }

    public void setProgress(int value) {
        // With range 0..100, setProgress(150) stores 100.
        progress = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Left and right ends of the track leave room for the thumb. */
    public float trackStart() {
        return thumbRadius;
    }

    public float trackWidth() {
        // The floor of 1 keeps positionToValue from dividing by zero before the view has a width.
        return Math.max(1f, getWidth() - 2 * thumbRadius);
    }

    public float valueToPosition(int value) {
        // Equal bounds would divide by zero, so every value sits at the track start.
        if (maxValue == minValue) {
            return trackStart();
        }
        // Width 216 and thumbRadius 8 give a 200px track; value 25 of 0..100 maps to 8 + 50 = 58.
        return trackStart() + trackWidth() * (value - minValue) / (float) (maxValue - minValue);
    }

    public int positionToValue(float x) {
        float ratio = (x - trackStart()) / trackWidth();
        // Touches past either end count as min or max.
        ratio = Math.max(0f, Math.min(1f, ratio));
        // x = 60 on that track gives ratio 0.26 and value 26.
        return Math.round(minValue + ratio * (maxValue - minValue));
    }

    /** x of the current value inside this view */
    public float getProgressPosition() {
        return valueToPosition(progress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions depend on the width, so the pivot x is recomputed here.
        pivotPosition = valueToPosition(pivotValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        paint.setColor(trackColor);
        canvas.drawRect(trackStart(), cy - trackHeight / 2, trackStart() + trackWidth(), cy + trackHeight / 2, paint);
        float pivot = valueToPosition(pivotValue);
        float pos = getProgressPosition();
        paint.setColor(progressColor);
        // Taking min and max lets the fill run left or right of the pivot.
        canvas.drawRect(Math.min(pivot, pos), cy - trackHeight / 2, Math.max(pivot, pos), cy + trackHeight / 2, paint);
        paint.setColor(pivotColor);
        // The pivot dot has a radius of 1.5 times the track height.
        canvas.drawCircle(pivot, cy, trackHeight * 1.5f, paint);
        paint.setColor(progressColor);
        canvas.drawCircle(pos, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position is applied first, so onStopTrackingTouch sees the final value.
                moveTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void moveTo(float x) {
        int value = positionToValue(x);
        // An unchanged value causes no redraw and no callback.
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, value, true);
            }
        }
    }
}
