/*
 * Runnable that plays a one-second eased animation on a toon row's compare layout, with values
 * going from 0.5 down to 0.05. It does this only if the row still shows the item the task was made
 * for. Update and end listeners attached to the animator both receive the layout as their target.
 */
package app.home.listeners;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.view.compare.CompareLayout;

import app.ui.callbacks.compare.EaseInterpolator;
import app.ui.callbacks.compare.CompareResetAnimatorListener;
import app.ui.callbacks.compare.CompareResetUpdateListener;

import java.util.Objects;

import lightcone.com.pack.bean.CartoonGroup;

public final class CompareAnimationTask implements Runnable {
        public final HomeToonItemAdapter.HomeToonViewHolder listener;
        public final CartoonGroup.CartoonItem item;

public CompareAnimationTask(HomeToonItemAdapter.HomeToonViewHolder listener, CartoonGroup.CartoonItem item) {
                this.listener = listener;
                this.item = item;
                }

@Override
public final void run() {
                HomeToonItemAdapter.HomeToonViewHolder callback = this.listener;
        CartoonGroup.CartoonItem loadedItem = this.item;

                // Fails at once with NullPointerException if the task was built without a holder.
                Objects.requireNonNull(callback);
        if (loadedItem != null && callback.cacheItem != null) {
        // Skips the animation when the holder now caches a different item. For example, an item
        // resId of 7 against a cached id of 9 means the row was rebound, so nothing runs.
        if (loadedItem.resId == callback.cacheItem.id) {
        if (callback.compareLayout != null) {
        CompareLayout layout = callback.compareLayout;
                    // The layout is flagged as animating before the animator starts.
                    layout.animating = true;
                    EaseInterpolator interpolator = new EaseInterpolator();
        ValueAnimator resetAnimator = ValueAnimator.ofFloat(0.5F, 0.05F);
        ValueAnimator animator = resetAnimator;
        animator.setInterpolator(interpolator);
                animator.setDuration(1000L);
                animator.addUpdateListener(new CompareResetUpdateListener(layout));
                animator.addListener(new CompareResetAnimatorListener(layout));
                animator.start();
                        }
                    }
                }
            }
        }
