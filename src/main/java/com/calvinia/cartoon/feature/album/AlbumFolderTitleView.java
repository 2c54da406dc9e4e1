/*
 * Draws a text view with a small filled triangle at the right edge that points down while folded
 * and up while unfolded. Both setters call invalidate so the next onDraw picks up the new state.
 * foldedTagShow false skips the arrow entirely, and setSelected also switches the alpha between 1
 * and 0.5.
 */
package com.calvinia.cartoon.feature.album;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 相册标题（当前文件夹名）：右侧画一个小三角，folded 时朝下，展开文件夹列表时朝上。
 * 未选中时半透明。
 */
public class AlbumFolderTitleView extends AppCompatTextView {
    public boolean folded = true;
    public boolean foldedTagShow = true;
    public final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrowPath = new Path();

    public AlbumFolderTitleView(Context context) {
        this(context, null);
    }

    public AlbumFolderTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arrowPaint.setColor(0xFF646FFF);
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        invalidate();
    }

    public void setFoldedTagShow(boolean show) {
        this.foldedTagShow = show;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!foldedTagShow) {
            return;
        }
        // The arrow scales with the text. For example, 40px text gives size 14, and the triangle
        // is 14 wide and 7 tall (size/4 above and below centre). With width 300 and paddingRight
        // 40, right is 280 and cx is 266, so the triangle spans x 259 to 273.
        float size = getTextSize() * 0.35f;
        float right = getWidth() - getPaddingRight() / 2f;
        float cx = right - size;
        float cy = getHeight() / 2f;
        // The path object is reused, so it must be reset or each draw would add another triangle.
        arrowPath.reset();
        // Folded means the flat edge is on top and the tip is below the centre, so it points down;
        // the else branch mirrors it.
        if (folded) {
            arrowPath.moveTo(cx - size / 2f, cy - size / 4f);
            arrowPath.lineTo(cx + size / 2f, cy - size / 4f);
            arrowPath.lineTo(cx, cy + size / 4f);
        } else {
            arrowPath.moveTo(cx - size / 2f, cy + size / 4f);
            arrowPath.lineTo(cx + size / 2f, cy + size / 4f);
            arrowPath.lineTo(cx, cy - size / 4f);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
