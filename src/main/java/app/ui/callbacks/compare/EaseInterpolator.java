/*
 * Interpolator that shapes animation progress through ImageUtils.cubicBezier with a fixed set of
 * curve coefficients, passing the input as the curve parameter.
 */
package app.ui.callbacks.compare;

import android.view.animation.Interpolator;

import app.edit.util.ImageUtils;

public class EaseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) ImageUtils.cubicBezier(0.0, 0.0, 0.83, 0.18, 0.26, 0.88, 1.0, 1.0, input);
    }
}
