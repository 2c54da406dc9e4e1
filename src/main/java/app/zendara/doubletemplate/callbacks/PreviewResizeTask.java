/*
 * Runnable that caps the preview view's height so it fits in the free space below the anchor view,
 * resizing it only when it is too tall.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class PreviewResizeTask implements Runnable {
    private final DoubleAlbumActivity activity;

    public PreviewResizeTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // shrink the preview to half of the space below the anchor view, keeping its aspect ratio
        int maxHeight = (activity.binding.rootLayout.getHeight() - activity.binding.anchorView.getBottom()) / 2;
        // This reads the laid-out sizes, so it must run after layout. Example: root 1000 px and
        // anchor bottom 400 give maxHeight 300; a 400×600 preview has ratio 1.5, so its height of
        // 600 becomes 300 and its width becomes 200.
        float ratio = (float) activity.binding.previewView.getHeight() / activity.binding.previewView.getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.binding.previewView.getLayoutParams();
        if (maxHeight < layoutParams.height) {
            layoutParams.height = maxHeight;
            layoutParams.width = (int) (maxHeight / ratio);
            activity.binding.previewView.setLayoutParams(layoutParams);
        }
    }
}
