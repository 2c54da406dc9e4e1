/*
 * Fits the album preview image into half of the space below the header, reducing its layout height
 * and width together when the set height is larger.
 */
package app.evvito.callback;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumLayoutAdjustTask implements Runnable {

    public final EvviToAlbumActivity activity;

    public AlbumLayoutAdjustTask(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void run() {
        // Example: a root height of 1800 and a header bottom of 200 give a limit of 800.
        int maxHeight = (this.activity.binding.root.getHeight() - this.activity.binding.headerLayout.getBottom()) / 2;
        float ratio = (float) this.activity.binding.previewImage.getHeight() / this.activity.binding.previewImage.getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.binding.previewImage.getLayoutParams();
        // Shrink the preview, keeping its aspect ratio, when it does not fit.
        if (maxHeight < layoutParams.height) {
            layoutParams.height = maxHeight;
            // Width follows from the measured height-to-width ratio, so a view 500 wide and 1000
            // high (ratio 2.0) capped at 800 becomes 400 wide.
            layoutParams.width = (int) (maxHeight / ratio);
            this.activity.binding.previewImage.setLayoutParams(layoutParams);
        }
    }
}
