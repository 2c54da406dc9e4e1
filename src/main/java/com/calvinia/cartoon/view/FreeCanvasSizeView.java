/*
 * Lets the user drag the edges of a crop frame laid over either the whole view or, when
 * canvasAspect is positive, the rectangle that PathUtils.fitAspectRect fits inside it. The frame
 * is kept as four insets measured inward from the sides of that area. onDraw, onTouchEvent and
 * getFreeRect each rebuild the area from the current view size and canvasAspect, so their
 * coordinates agree only while those stay the same. A drag follows this order: ACTION_DOWN picks
 * the edges within reach, ACTION_MOVE shifts them while holding a minimum size, and ACTION_UP
 * hands getFreeRect to the listener's host. setCanvasAspect resets the insets.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.cartoon.feature.edit.menu.CropCanvasListener;
import app.edit.util.PathUtils;
import app.util.CanvasRect;
import app.util.DisplayUtil;

import java.util.Arrays;

/**
 * 自由调整画布裁剪区域的视图
 */
public class FreeCanvasSizeView extends View {

	// 目标宽高比 (<= 0 表示跟随View整个大小)
	public float canvasAspect = -1f;

	/**
	 * Also part of the minimum frame size used in ACTION_MOVE, which is twice cornerLength plus
	 * this width.
	 */
	public final float cornerStrokeWidth = DisplayUtil.dpToPx(5f);
	/**
	 * Doubles as the touch distance within which an edge is grabbed on ACTION_DOWN.
	 */
	public final float cornerLength = DisplayUtil.dpToPx(32f);
	public final float borderWidth = DisplayUtil.dpToPx(2f);
	public final int handleColor = Color.parseColor("#EDEDED");
	public final int maskColor = Color.parseColor("#B2161622");

	/**
	 * Declares no methods; ACTION_UP casts the stored listener to CropCanvasListener, so any
	 * listener given to this view must be of that type.
	 */
	public interface OnUpdateCanvasListener {
	}

	public OnUpdateCanvasListener updateListener;

	/**
	 * Pixel distances from the area's left, top, right and bottom sides, so the frame's right edge
	 * is area width minus cropRight. A move clamps each of them at 0 or more, which keeps every
	 * side inside the area.
	 */
	public float cropLeft = 0, cropTop = 0, cropRight = 0, cropBottom = 0;
	/**
	 * Written on ACTION_DOWN and read on each ACTION_MOVE until the next down.
	 */
	public boolean[] activeEdges = new boolean[4]; // [0]=left, [1]=top, [2]=right, [3]=bottom

	public Paint paint = new Paint();
	public RectF cropRect = new RectF();
	/**
	 * Raw view coordinates; only differences between touches are used, so the area offset cancels
	 * out.
	 */
	public PointF lastTouch = new PointF();

	public FreeCanvasSizeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	/**
	 * Also clears activeEdges, so no edge counts as grabbed before the first touch.
	 */
	public final void initPaint() {
		paint.setColor(handleColor);
		paint.setStyle(Paint.Style.STROKE);
		Arrays.fill(activeEdges, false);
	}

	/**
	 * Result is in area coordinates: the fitted offset is not added. Example: with a 1000x800
	 * view, no aspect and insets 10, 20, 30, 40, the result is (10, 20, 970, 760).
	 */
	public RectF getFreeRect() {
		int wC = getWidth();
		int hC = getHeight();
		if (canvasAspect > 0) {
			CanvasRect cr = PathUtils.fitAspectRect(getWidth(), getHeight(), canvasAspect);
			wC = cr.wInt();
			hC = cr.hInt();
		}
		return new RectF(cropLeft, cropTop, wC - cropRight, hC - cropBottom);
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int wC = getWidth();
		int hC = getHeight();
		if (canvasAspect > 0) {
			CanvasRect cr = PathUtils.fitAspectRect(getWidth(), getHeight(), canvasAspect);
			wC = cr.wInt();
			hC = cr.hInt();
			// Shifts the drawing origin to the fitted area so the insets can be drawn directly;
			// the clip stops the mask from spilling outside the area.
			canvas.translate(cr.x, cr.y);
			canvas.clipRect(0, 0, wC, hC);
		}

		// Reuses one RectF on every frame instead of allocating a new one.
		cropRect.set(cropLeft, cropTop, wC - cropRight, hC - cropBottom);

		// Draw mask
		canvas.save();
		// The DIFFERENCE clip limits drawColor to everything outside the frame; save and restore
		// undo the clip so the border and corners still draw on the frame itself.
		canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
		canvas.drawColor(maskColor);
		canvas.restore();

		// border
		paint.setStrokeWidth(borderWidth);
		paint.setStrokeCap(Paint.Cap.BUTT);
		canvas.drawRect(cropRect, paint);

		// Draw corners
		paint.setStrokeWidth(cornerStrokeWidth);
		// A SQUARE cap extends each arm by half its stroke, so the two arms at a corner overlap
		// into a solid joint.
		paint.setStrokeCap(Paint.Cap.SQUARE);
		// Left top
		canvas.drawLine(cropLeft, cropTop, cropLeft + cornerLength, cropTop, paint);
		canvas.drawLine(cropLeft, cropTop, cropLeft, cropTop + cornerLength, paint);
		// Right top
		canvas.drawLine(wC - cropRight, cropTop, wC - cropRight - cornerLength, cropTop, paint);
		canvas.drawLine(wC - cropRight, cropTop, wC - cropRight, cropTop + cornerLength, paint);
		// Left bottom
		canvas.drawLine(cropLeft, hC - cropBottom, cropLeft + cornerLength, hC - cropBottom, paint);
		canvas.drawLine(cropLeft, hC - cropBottom, cropLeft, hC - cropBottom - cornerLength, paint);
		// Right bottom
		canvas.drawLine(wC - cropRight, hC - cropBottom, wC - cropRight - cornerLength, hC - cropBottom, paint);
		canvas.drawLine(wC - cropRight, hC - cropBottom, wC - cropRight, hC - cropBottom - cornerLength, paint);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				float x = event.getX();
				float y = event.getY();
				if (activeEdges == null) {
					activeEdges = new boolean[4];
				}

				// 判断触碰区域是否四边
				float w = getWidth();
				float h = getHeight();
				// Moves the touch into area coordinates and measures against the area size,
				// matching the space the insets live in.
				if (canvasAspect > 0) {
					CanvasRect cr = PathUtils.fitAspectRect(getWidth(), getHeight(), canvasAspect);
					x -= cr.x;
					y -= cr.y;
					w = cr.width;
					h = cr.height;
				}
				// Example: with cropLeft 0 and a touch at x = 20 px, the left edge is grabbed
				// whenever cornerLength is at least 20 px.
				float threshold = cornerLength;
				activeEdges[0] = Math.abs(x - cropLeft) <= threshold;  // left
				activeEdges[1] = Math.abs(y - cropTop) <= threshold;  // top
				// w - x - cropRight is the signed distance from the touch to the frame's right
				// edge.
				activeEdges[2] = Math.abs(w - x - cropRight) <= threshold;  // right
				activeEdges[3] = Math.abs(h - y - cropBottom) <= threshold;  // bottom

				// 同时靠近对边时只保留更近的一边
				if (activeEdges[0] && activeEdges[2]) {
					if (Math.abs(x - cropLeft) < Math.abs(w - x - cropRight)) {
						activeEdges[2] = false;
					} else {
						activeEdges[0] = false;
					}
				}
				if (activeEdges[1] && activeEdges[3]) {
					if (Math.abs(y - cropTop) < Math.abs(h - y - cropBottom)) {
						activeEdges[1] = false;
					} else {
						activeEdges[3] = false;
					}
				}
				lastTouch.set(event.getX(), event.getY());
				// Returning false when no edge is hit means Android sends no further MOVE or UP
				// events of this gesture to the view.
				return activeEdges[0] || activeEdges[1] || activeEdges[2] || activeEdges[3];

			case MotionEvent.ACTION_MOVE: {
				// 移动
				float deltaX = event.getX() - lastTouch.x;
				float deltaY = event.getY() - lastTouch.y;

				float wC = getWidth();
				float hC = getHeight();
				if (canvasAspect > 0) {
					CanvasRect cr = PathUtils.fitAspectRect(getWidth(), getHeight(), canvasAspect);
					wC = cr.width;
					hC = cr.height;
				}

				// Example: a cornerLength of 32 dp and a stroke of 5 dp give a minimum of 69 dp.
				float min = cornerLength * 2 + cornerStrokeWidth;
				// When the width is exactly at the minimum, inward motion of a grabbed horizontal
				// edge is dropped.
				if (wC - cropLeft - cropRight == min && (activeEdges[0] && deltaX > 0 || activeEdges[2] && deltaX < 0)) {
					deltaX = 0;
				}
				if (hC - cropTop - cropBottom == min && (activeEdges[1] && deltaY > 0 || activeEdges[3] && deltaY < 0)) {
					deltaY = 0;
				}
				// Left and top add the delta, while right and bottom subtract it because their
				// insets grow inward from the far side. For example, dragging the right edge 10 px
				// to the right lowers cropRight by 10.
				cropLeft = Math.max(0, cropLeft + (activeEdges[0] ? deltaX : 0));
				cropTop = Math.max(0, cropTop + (activeEdges[1] ? deltaY : 0));
				cropRight = Math.max(0, cropRight - (activeEdges[2] ? deltaX : 0));
				cropBottom = Math.max(0, cropBottom - (activeEdges[3] ? deltaY : 0));

				// 避免左右、上下互换问题
				float minWidth = wC - cropLeft - cropRight;
				// Pushes the grabbed side back out by the shortfall. Example: area 500, cropLeft
				// 200, cropRight 250 gives width 50 against a minimum of 69; if right is grabbed,
				// cropRight becomes 231 and the width is 69 again.
				if (minWidth < min) {
					minWidth = min - minWidth;
					if (activeEdges[2]) {
						cropRight = Math.max(0, cropRight - minWidth);
					} else {
						cropLeft = Math.max(0, cropLeft - minWidth);
					}
				}

				float minHeight = hC - cropTop - cropBottom;
				if (minHeight < min) {
					minHeight = Math.abs(min - minHeight);
					if (activeEdges[3]) {
						cropBottom = Math.max(0, cropBottom - minHeight);
					} else {
						cropTop = Math.max(0, cropTop - minHeight);
					}
				}

				lastTouch.set(event.getX(), event.getY());
				// Requests onDraw so the frame follows the finger.
				invalidate();
				return true;
			}
			case MotionEvent.ACTION_UP:
				if (updateListener != null) {
					RectF rect = getFreeRect();
					CropCanvasListener listener = ((CropCanvasListener) updateListener);
					// Passes the frame in area coordinates, not view coordinates.
					listener.host.setCanvasRect(rect);
				}
				return true;
		}
		// Other actions, such as ACTION_CANCEL, fall through to View's default handling.
		return super.onTouchEvent(event);
	}

	/**
	 * Insets belong to the old area, so they are reset to 0 and the frame covers the whole new
	 * area.
	 */
	public void setCanvasAspect(float canvasAspect) {
		this.canvasAspect = canvasAspect;
		cropLeft = 0;
		cropTop = 0;
		cropRight = 0;
		cropBottom = 0;
		invalidate();
	}

	public void setOnUpdateCanvasListener(OnUpdateCanvasListener listener) {
		this.updateListener = listener;
	}

}
