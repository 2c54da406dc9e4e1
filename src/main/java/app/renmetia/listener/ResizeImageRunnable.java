/*
 * Caps the sample image's layout height at half the space below the top bar, scaling its width to
 * keep the image's current height-to-width ratio.
 */
package app.renmetia.listener;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class ResizeImageRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    public ResizeImageRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void run() {
        // Shrink the image, keeping its aspect ratio, if it is taller than half the space below the top bar
        int paramBottom = (albumView.binding.rootLayout.getHeight() - albumView.binding.topBar.getBottom()) / 2;
        // For example, an image 400 wide and 800 tall gives 2.0, and with paramBottom 500 the
        // height becomes 500 and the width 250.
        float textureRatio = (float) albumView.binding.sampleImage.getHeight() / albumView.binding.sampleImage.getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) albumView.binding.sampleImage.getLayoutParams();
        // Only shrinks. When the layout height is already within the limit, nothing changes.
        if (paramBottom < layoutParams.height) {
            layoutParams.height = paramBottom;
            layoutParams.width = (int) (paramBottom / textureRatio);
            albumView.binding.sampleImage.setLayoutParams(layoutParams);
        }
    }
}
