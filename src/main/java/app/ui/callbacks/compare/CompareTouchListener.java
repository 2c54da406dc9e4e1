/*
 * Turns touches on the compare layout into divider drags and a possible fling. Down stops any
 * running slide and starts a new list of position samples. Move drags the divider by the change in
 * x. Up checks the last samples: a quick final movement sets velocityScale to ±60 dp, marks the
 * layout animating and posts CompareLayoutRunnable to start stepSlide. splitRatio holds the last
 * touch x between events.
 */
package app.ui.callbacks.compare;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.view.compare.CompareLayout;
import com.calvinia.cartoon.view.compare.CompareLayout.PositionSample;

import app.util.DisplayUtil;
import app.util.ThreadUtil;

import java.util.ArrayList;

public class CompareTouchListener implements View.OnTouchListener {
    public final CompareLayout view;

    public CompareTouchListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A disabled layout returns false, so the touch is not consumed here.
        if (!view.isEnabled()) {
            return false;
        }
        // More than two pointers are ignored; with one or two, only the first pointer's x is used.
        if (event.getPointerCount() > 2) {
            return false;
        }
        PositionSample curSample;
        event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing animating stops a slide in progress, because CompareDrawRunnable only draws
            // and reschedules while it is true.
            view.animating = false;
            view.splitRatio = event.getX();
            if (view.samples == null) {
                view.samples = new ArrayList<>();
            }
            view.samples.clear();
            view.samples.add(view.new PositionSample(event.getX()));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The drag amount is the change since the previous event: x 100 then 130 drags 30 px
            // right.
            float amount = event.getX() - view.splitRatio;
            view.splitRatio = event.getX();
            view.dragBy(amount);
            view.samples.add(view.new PositionSample(event.getX()));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.samples.add(view.new PositionSample(event.getX()));
            // Fewer than four samples, such as a tap with only a move or two, ends without a
            // fling.
            if (view.samples == null || view.samples.size() < 4) {
                return true;
            }
            int count = view.samples.size();
            PositionSample last = view.samples.get(count - 1);
            PositionSample prev = view.samples.get(count - 2);
            // Normally the third-to-last sample is compared with the last one.
            PositionSample sample = view.samples.get(count - 3);
            // Look back for the latest sample at a different position
            if (sample.position == last.position) {
                // The search walks back from the fourth-to-last sample; if every earlier sample
                // shares the last position, sample is unchanged and distance becomes 0.
                int i = count - 4;
                while (true) {
                    if (i < 0) {
                        break;
                    }
                    curSample = view.samples.get(i);
                    if (curSample.position != last.position) {
                        sample = curSample;
                        break;
                    }
                    i--;
                }
            }
            float time = last.timestamp - sample.timestamp;
            // Example: samples at x 100, 120, 140, 150 compare 150 with 120, so distance is 30; if
            // their timestamps are at most 50 apart, a rightward fling starts.
            float distance = last.position - sample.position;
            // Only a quick final movement starts the slide
            if (time > 50.0F || distance == 0) {
                return true;
            }
            // Only the direction of the final movement is kept: the fling speed is a fixed 60 dp
            // in pixels, negated when the finger moved left.
            int scale = DisplayUtil.dpToPx(60.0f);
            if (distance < 0) {
                scale = -scale;
            }
            view.velocityScale = scale;
            view.lastDragTime = System.currentTimeMillis();
            view.animating = true;
            // The slide starts about 16 ms later, and only if a renderer exists by then.
            ThreadUtil.runDelayedOnMain(new CompareLayoutRunnable(view), 16L);
        }
        return true;
    }
}
