package app.editor.touch.v2;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

/** Transparent view over the preview that turns gestures into offsets for its listener. */
public abstract class BaseTouchView extends View {

    public BaseTouchView(Context context) {
        super(context);
    }

    /** 点到直线（过 a、b 两点）的距离 */
    public double pointToLineDistance(PointF p, PointF a, PointF b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double len = Math.hypot(dx, dy);
        if (len == 0) {
            return Math.hypot(p.x - a.x, p.y - a.y);
        }
        return Math.abs(dy * (p.x - a.x) - dx * (p.y - a.y)) / len;
    }
}
