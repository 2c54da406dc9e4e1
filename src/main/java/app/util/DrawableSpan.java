/*
 * Image span that centers its drawable on the text's vertical midline instead of the baseline.
 * getSize stretches the line metrics so the drawable fits around that midline, and draw translates
 * the canvas to the same center before painting. The drawable is reused between draws through a
 * weak reference.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class DrawableSpan extends ImageSpan {
    /**
     * Held weakly so the drawable can be reclaimed; draw fetches a fresh one when the reference is
     * empty.
     */
    public WeakReference<Drawable> drawableRef;

    public DrawableSpan(Context context, int id, int verticalAlignment) {
        super(context, id, verticalAlignment);
    }

    /**
     * Width is the right edge of the drawable bounds. With ascent -30 and descent 10 the text
     * center is -10, so a 60 px drawable sets ascent and top to -40 and bottom and descent to 20.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = this.getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = null;
        if (this.drawableRef != null) {
            drawable = this.drawableRef.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            this.drawableRef = new WeakReference<>(drawable);
        }
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Moves the baseline to the text center: baseline 100 with descent 10 and ascent -30 gives
        // 90, and a 60 px drawable is then drawn from 60.
        y = y + fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2;
        int transY = y - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
