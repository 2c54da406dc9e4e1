/*
 * Draws a translucent disc with a thinner ring over it, both sized from the width field rather
 * than the measured size, and setSize or setRadius change that size, swap in matching layout
 * params and redraw.
 */
package com.calvinia.cartoon.feature.editlocal.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.DisplayUtil;

public class CircleColorView extends View implements View.OnClickListener {
    /**
     * Fallback used when setSize gets zero; computed once from dp when the class is initialized.
     */
    public static int defaultSize = DisplayUtil.dpToPx(34.0F);
    /**
     * setSize keeps width and height equal, but the radii in draw come from width alone, with
     * height used only for the center.
     */
    public int width = DisplayUtil.dpToPx(34.0F);
    public int height = width;

    public int fillColor = 0xffffffff;
    public int outlineColor = 0xff999999;
    public int outlineWidth = 1;

    /**
     * Inset for the disc: its radius is width/2 minus half this value, so a 34 px width gives a 17
     * - 4 = 13 px disc.
     */
    public float fillStrokeWidth = 8;

    public Paint paint;


    public CircleColorView(Context context) {
        super(context);
        setClickable(true);
        setOnClickListener(this);
        paint = new Paint();
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public void onClick(View view) {
        return;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // paint is public and may be replaced, so it is recreated if set to null.
        if (paint == null) {
            paint = new Paint();
        }

        // draw fill circle
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(fillStrokeWidth);
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - fillStrokeWidth / 2, paint);

        // draw outline circle
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outlineColor);
        paint.setStrokeWidth(outlineWidth);
        // Insetting by half the stroke keeps the whole ring inside the width box; a 50 px width
        // with a 3 px stroke gives radius 23.5.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - outlineWidth / 2f, paint);

    }

    public void setRadius(int radius) {
        // The size is the diameter, so setRadius(0) also falls back to defaultSize.
        setSize(radius * 2);
    }

    public void setSize(int size) {
        if (size == 0) {
            size = defaultSize;
        }

        this.width = size;
        this.height = size;

        ViewGroup.LayoutParams lp = getLayoutParams();
        // A fresh params object of the same type replaces the old one, so old margins or gravity
        // are not carried over; null or RelativeLayout params get centered in the parent, and any
        // other type keeps its old params and size.
        if (lp == null || lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams =
                    new RelativeLayout.LayoutParams(width, height);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            setLayoutParams(relativeLayoutParams);
        } else if (lp != null && lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
            setLayoutParams(frameLayoutParams);
        } else if (lp != null && lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams =
                    new LinearLayout.LayoutParams(width, height);
            setLayoutParams(linearLayoutParams);
        }

        invalidate();
    }

}
