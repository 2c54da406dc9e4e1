/*
 * Draws a mask for compare mode 2: everything on one side of a rotatable line through a movable
 * pivot is painted white. Updates through RotationView arrive via applyTransform.
 */
package app.editor.touch.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.edit.util.v2.RotationView;

/**
 * 页 2 的遮罩：过（中心 + tranX, tranY）、转 rotate 度的直线把画面一分为二，右侧显示卡通图。
 */
public class TransformController extends View implements RotationView {
    public float rotate;
    public float tranX;
    public float tranY;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TransformController(Context context) {
        super(context);
        maskPaint.setColor(Color.WHITE);
    }

    public void setTransform(float rotate, float tranX, float tranY) {
        this.rotate = rotate;
        this.tranX = tranX;
        this.tranY = tranY;
        invalidate();
    }

    @Override
    public void applyTransform(float rotate, float tranX, float tranY) {
        setTransform(rotate, tranX, tranY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // big is twice the width plus the height, so from a pivot inside the view the rectangle
        // reaches past every edge.
        float big = (getWidth() + getHeight()) * 2f;
        canvas.save();
        canvas.translate(getWidth() / 2f + tranX, getHeight() / 2f + tranY);
        // Rotation is in degrees and runs clockwise on screen: 0 fills the area right of the
        // pivot, and 90 fills the area below it.
        canvas.rotate(rotate);
        canvas.drawRect(0, -big, big, big, maskPaint);
        canvas.restore();
    }
}
