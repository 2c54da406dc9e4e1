/*
 * Fills a white band between two parallel lines. Both lines have the direction of the line from
 * the view's lower-left corner to its upper-right corner. Each is moved diagonally by its own
 * offset, offsetX or offsetY, which applyTransform sets through setOffset. When drawOnGL is set,
 * the two lines are also stroked in white at 4 px.
 */
package app.main.core.feature.editserve.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.edit.util.v2.TransformView;
import app.edit.util.v2.TranslationEditor;

/**
 * 页 3 的遮罩：两条斜线（从左下到右上，分别平移 offsetX 和 offsetY）之间显示卡通图，其余显示原图。
 * 斜线和 DualLineTouchView 判断手指远近用的线相同。
 */
public class GlPreviewView extends TranslationEditor implements TransformView {
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlPreviewView(Context context) {
        super(context);
        maskPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
    }

    @Override
    public void applyTransform(float first, float second) {
        setOffset(first, second);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // 直线过 (o, h + o) 和 (w + o, o)，两端各延长一段
        Path path = new Path();
        // The corners lie on the shifted diagonal, extended one view size past each end so the
        // band crosses the whole view. For example, w=100, h=200 and offsetX=0 give (-100, 400)
        // and (200, -200), both on the line through (0, 200) and (100, 0).
        path.moveTo(offsetX - w, 2 * h + offsetX);
        path.lineTo(2 * w + offsetX, offsetX - h);
        path.lineTo(2 * w + offsetY, offsetY - h);
        path.lineTo(offsetY - w, 2 * h + offsetY);
        path.close();
        canvas.drawPath(path, maskPaint);
        if (drawOnGL) {
            // Unlike the fill, the stroked lines run only from the left edge to the right edge of
            // the view.
            canvas.drawLine(offsetX, h + offsetX, w + offsetX, offsetX, linePaint);
            canvas.drawLine(offsetY, h + offsetY, w + offsetY, offsetY, linePaint);
        }
    }
}
