/*
 * Applies each integer value produced by a ValueAnimator as the height of the folder popup's
 * container, so the container resizes on every animation frame.
 */
package app.album.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlbumFolderPopup holder;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        // The animator must produce Integer values, as ofInt does; any other value type fails this
        // cast.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        holder.container.setLayoutParams(layoutParams);
    }

    public HeightAnimatorListener(AlbumFolderPopup folderHolder) {
        this.holder = folderHolder;
    }
}
