/*
 * Paints a repeating tile image over a rectangle of the view. The rectangle comes from
 * PathUtils.fitAspectRect, called with the view size and canvasAspect on every draw, including for
 * the default -1. setCanvasAspect stores the new aspect and triggers a redraw.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;

import app.edit.util.PathUtils;
import app.util.CanvasRect;

public class MosaicBackgroundView extends View {
	
	public Bitmap tileBitmap;

	public Paint tilePaint;

	// 目标宽高比
	public float canvasAspect = -1f;

	public float getCanvasAspect() {
		return canvasAspect;
	}

	public MosaicBackgroundView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Decoded once per view. The REPEAT shader tiles the bitmap in both directions across
		// whatever shape is drawn with tilePaint, anchored at the canvas origin.
		tileBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mosaic_tile);
		tilePaint = new Paint();
		BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		tilePaint.setShader(bitmapShader);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CanvasRect cr = PathUtils.fitAspectRect(getWidth(), getHeight(), canvasAspect);
		canvas.drawRect(cr.getLeft(), cr.getTop(), cr.getRight(), cr.getBottom(), tilePaint);

	}

	public void setCanvasAspect(float canvasAspect) {
		this.canvasAspect = canvasAspect;
		invalidate();
	}
}
