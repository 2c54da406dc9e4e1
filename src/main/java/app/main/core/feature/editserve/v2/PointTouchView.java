/*
 * Lets one finger drag a point, clamped to the view bounds, and draws a ring of radius one fifth
 * of the shorter side around it. Until the first touch, the point is recentered on every size
 * change. After each placement a copy of the point is posted to the render view's handler as a
 * PointMaskSyncTask. Syncing happens only when listener is an EditServerContext, whose activity
 * supplies the renderer.
 */
package app.main.core.feature.editserve.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.edit.util.EditServerContext;
import app.edit.util.v2.ServerPanel;
import app.main.core.feature.editserve.PointMaskSyncTask;

/**
 * 页 1 的触点：手指拖动圆心，圆内显示原图。point 从视图中心开始；每次移动把新位置交给 GL 线程。
 */
public class PointTouchView extends View {
    public PointF point = new PointF();
    public ServerPanel.ServerCallback listener;
    /**
     * Becomes true on the first touch; from then on, size changes no longer recenter the point.
     */
    public boolean placed;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointTouchView(Context context) {
        super(context);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            point.set(w / 2f, h / 2f);
            syncPoint();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with more than one pointer are not consumed, so a second finger stops the point
        // from moving.
        if (!isEnabled() || event.getPointerCount() > 1) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                placed = true;
                // Clamps to the view, e.g. on a 1080-wide view a touch at x=-30 gives 0 and one at
                // x=1200 gives 1080.
                point.set(Math.max(0, Math.min(getWidth(), event.getX())), Math.max(0, Math.min(getHeight(), event.getY())));
                invalidate();
                syncPoint();
                break;
        }
        return true;
    }

    /** 把圆心交给渲染线程重画 */
    public void syncPoint() {
        if (!(listener instanceof EditServerContext)) {
            return;
        }
        EditServerActivity activity = ((EditServerContext) listener).activity;
        // The gesture is reported before the renderer checks, so it is reported even when no
        // renderer exists yet.
        EditServerActivity.reportCompareGesture(activity);
        if (activity.renderHelper == null || activity.renderHelper.renderView == null) {
            return;
        }
        Handler handler = activity.renderHelper.renderView.handler;
        if (handler != null) {
            // A fresh PointF is posted so that later touches on the UI thread do not change the
            // value the render task reads.
            handler.post(new PointMaskSyncTask(activity, new PointF(point.x, point.y)));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For a 1080 x 1920 view the ring radius is 1080 * 0.2 = 216.
        canvas.drawCircle(point.x, point.y, Math.min(getWidth(), getHeight()) * 0.2f, ringPaint);
    }
}
