/*
 * Sizes and positions the tip bubble so it is centred horizontally on the anchor view and stays
 * within the screen width.
 */
package app.renmetia;

import android.widget.RelativeLayout;

import app.util.DisplayUtil;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultLayoutAdjustRunnable implements Runnable {

    public final RenmeTiaResultActivity activity;

    public ResultLayoutAdjustRunnable(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.binding.tipBubble.getLayoutParams();
        // anchorX is the anchor's horizontal centre; width / 2 is integer division done before the
        // float add.
        int anchorX = (int) (((float) (this.activity.binding.anchorView.getWidth() / 2)) + this.activity.binding.anchorView.getX());
        // The width is twice the distance to the nearer screen edge, capped at 147dp; for example,
        // a 1080 px screen with anchorX 100 gives min(980, 100) * 2 = 200, unless 147dp is
        // smaller.
        params.width = Math.min((Math.min(DisplayUtil.getScreenWidth() - anchorX, anchorX) * 2), DisplayUtil.dpToPx(147.0f));
        // The left edge is anchorX minus half the width, which centres the bubble on the anchor.
        this.activity.binding.tipBubble.setX(((float) anchorX) - (((float) params.width) / 2.0f));
        this.activity.binding.tipBubble.setLayoutParams(params);
    }
}
