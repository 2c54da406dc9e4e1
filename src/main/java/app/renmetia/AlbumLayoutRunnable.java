/*
 * Fits the guide image into the free space below the selection layout, using measured view sizes,
 * so it gives useful numbers only after layout.
 */
package app.renmetia;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumLayoutRunnable implements Runnable {
    public final RenmeTiaAlbumActivity activity;

    public AlbumLayoutRunnable(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shrink the guide image, keeping its aspect ratio, when the free space is too small.
        int height = (activity.binding.root.getHeight() - activity.binding.selectLayout.getBottom()) / 2;
        // Height over width, so dividing a new height by it gives the matching width.
        float height2 = ((float) activity.binding.guideImage.getHeight()) / ((float) activity.binding.guideImage.getWidth());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.binding.guideImage.getLayoutParams();
        // Example: root 2000 and selectLayout bottom 1400 give a limit of 300; a 600x400 image
        // with layout height 400 has ratio 0.667, so it becomes 300 high and 450 wide.
        if (height < marginLayoutParams.height) {
            marginLayoutParams.height = height;
            marginLayoutParams.width = (int) (((float) height) / height2);
            activity.binding.guideImage.setLayoutParams(marginLayoutParams);
        }
    }
}
