/*
 * Draws a mask for compare mode 5: an opaque white rectangle from a movable horizontal line down
 * to the bottom, optionally with a white line along that edge.
 */
package app.editor.touch.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 页 5 的遮罩：中线（下移 tranY + offsetY）以下显示卡通图，以上显示原图。
 * drawOnGL 为 true 时另画一条白色分界线。
 */
public class CartoonPreviewView extends View {
    public float tranY;
    public float offsetY;
    public boolean drawOnGL = true;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CartoonPreviewView(Context context) {
        super(context);
        maskPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
    }

    public void setDrawOnGL(boolean drawOnGL) {
        this.drawOnGL = drawOnGL;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Height 800, tranY 50 and offsetY -30 put the line at 420, so rows 420 to 800 are filled.
        // A line below the view fills nothing, and one above is clamped to 0.
        float y = getHeight() / 2f + tranY + offsetY;
        canvas.drawRect(0, Math.max(0, y), getWidth(), getHeight(), maskPaint);
        if (drawOnGL) {
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
    }
}
