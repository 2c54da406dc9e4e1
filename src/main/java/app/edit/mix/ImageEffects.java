/*
 * Builds an outlined copy of a cut-out bitmap. getStrokeWidth sizes the outline from the image,
 * and addStroke draws a solid-colour ring around the opaque pixels on a larger canvas, then draws
 * the original on top.
 */
package app.edit.mix;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * 抠好的人像（透明背景）加描边
 */
public class ImageEffects {

    /**
     * 描边宽度：长边的 2%，至少 4px
     */
    public static int getStrokeWidth(Bitmap bitmap) {
        // Example: a 1200x800 bitmap gives round(1200 * 0.02) = 24 px; a 100x80 bitmap gives 2,
        // which is raised to 4.
        return Math.max(4, Math.round(Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.02f));
    }

    /**
     * 在不透明区域外画一圈 color 的描边；四周各留 padding + strokeWidth，返回新图。
     */
    public static Bitmap addStroke(Bitmap bitmap, int strokeWidth, int padding, int color) {
        // The canvas grows by margin on each side so the shifted copies are not clipped; with
        // stroke 24 and padding 10, a 1200x800 input becomes 1268x868.
        int margin = strokeWidth + padding;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + margin * 2, bitmap.getHeight() + margin * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // 轮廓：原图的 alpha 着色后在一圈方向上错位绘制
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the bitmap's alpha but replaces its colour, so each copy is a flat
        // silhouette.
        strokePaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        strokePaint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.SOLID));
        int steps = 16;
        // Sixteen copies at 22.5 degree steps, each shifted strokeWidth pixels from the centre,
        // build the ring around the shape.
        for (int i = 0; i < steps; i++) {
            double angle = Math.PI * 2 * i / steps;
            float dx = (float) (Math.cos(angle) * strokeWidth);
            float dy = (float) (Math.sin(angle) * strokeWidth);
            canvas.drawBitmap(bitmap, margin + dx, margin + dy, strokePaint);
        }
        // The original is drawn last with no colour filter, so it covers the inner part of the
        // silhouettes.
        canvas.drawBitmap(bitmap, margin, margin, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
