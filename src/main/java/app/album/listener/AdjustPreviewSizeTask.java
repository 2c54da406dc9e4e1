/*
 * Once the views have been measured, shrinks the preview so its height fits within half the space
 * left below the header, keeping its aspect ratio.
 */
package app.album.listener;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class AdjustPreviewSizeTask implements Runnable {
    public final AlbumActivity activity;

    @Override
    public final void run() {
        // Half the height under the header: a root of 1800 with the header bottom at 400 gives
        // 700.
        int marginTop = (activity.binding.rootView.getHeight() - activity.binding.headerLayout.getBottom()) / 2;
        float ratio = ((float) activity.binding.previewView.getHeight()) / activity.binding.previewView.getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.binding.previewView.getLayoutParams();
        // shrink the preview, keeping its aspect ratio, if it doesn't fit
        if (marginTop < layoutParams.height) {
            layoutParams.height = marginTop;
            // Width follows from the ratio: a 1000 by 800 preview (ratio 1.25) capped at 700 tall
            // becomes 560 wide.
            layoutParams.width = (int) (marginTop / ratio);
            activity.binding.previewView.setLayoutParams(layoutParams);
        }
    }

    public AdjustPreviewSizeTask(AlbumActivity activity) {
        this.activity = activity;
    }
}
