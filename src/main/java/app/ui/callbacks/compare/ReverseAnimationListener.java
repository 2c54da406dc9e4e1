package app.ui.callbacks.compare;

import android.animation.Animator;

import com.calvinia.cartoon.view.compare.CompareLayout;

/**
 * Listener of the pulse's right-to-left leg. It pins the handle at both ends of the leg and, when
 * the leg finishes normally, starts the next pulse, so the sweep repeats while animating is set.
 */
public class ReverseAnimationListener implements Animator.AnimatorListener {
    public final CompareLayout view;
    /**
     * Set by a cancel; the end callback that follows a cancel must not start another pulse.
     */
    public boolean cancelled;

    public ReverseAnimationListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
        // Starts from 45% of the width right of center.
        float toX = view.getWidth() * 0.45f;
        view.dragBy(toX - view.ivAdjust.getTranslationX());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            return;
        }
        // Ends 45% left of center, where the next pulse starts.
        float toX = view.getWidth() * -0.45f;
        view.dragBy(toX - view.ivAdjust.getTranslationX());
        // startPulseAnimation does nothing once animating is cleared.
        CompareLayout.startPulseAnimation(view);
    }
}
