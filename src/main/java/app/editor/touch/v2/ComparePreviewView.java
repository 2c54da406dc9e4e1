/*
 * Draws a mask for compare mode 4: a white horizontal band around the view's centre, bounded by
 * the two offsets held in SecondaryTranslationEditor. White edge lines are added when drawOnGL is
 * set.
 */
package app.editor.touch.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.edit.util.v2.SecondaryTranslationEditor;

/**
 * 页 4 的遮罩：中线上下 offsetX（上沿，通常为负）到 offsetY（下沿）之间的横条显示卡通图，其余显示原图。
 */
public class ComparePreviewView extends SecondaryTranslationEditor {
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ComparePreviewView(Context context) {
        super(context);
        maskPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
    }

    public void setOffsets(float top, float bottom) {
        setOffset(top, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        // min and max make the order of the offsets irrelevant: height 1000 with offsets -100 and
        // 150 gives a band from 400 to 650.
        float top = centre + Math.min(offsetX, offsetY);
        float bottom = centre + Math.max(offsetX, offsetY);
        canvas.drawRect(0, top, getWidth(), bottom, maskPaint);
        if (drawOnGL) {
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
