/*
 * Shrinks the adjust screen's preview and the two photo frames and cards so they fit their
 * containers. Each view stays square, with width set equal to height. The sizes are read from
 * container heights, so they only mean something after layout has measured those containers.
 */
package app.evvito.callback;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.util.DisplayUtil;

public final class AdjustLayoutRunnable implements Runnable {
    public final EvviToAdjustActivity activity;

    public AdjustLayoutRunnable(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int margin = DisplayUtil.dpToPx(11.0f);
        ViewGroup.LayoutParams previewParams = activity.binding.previewView.getLayoutParams();
        // The preview may be at most the container height minus 11dp, and it is changed only when
        // it is taller than that. Example: a 500px container with a 33px margin caps the preview
        // at 467x467.
        int maxPreviewSize = activity.binding.previewContainer.getHeight() - margin;
        if (previewParams.height > maxPreviewSize) {
            previewParams.height = maxPreviewSize;
            previewParams.width = maxPreviewSize;
            activity.binding.previewView.setLayoutParams(previewParams);
        }
        ViewGroup.LayoutParams firstFrameParams = activity.binding.firstFrame.getLayoutParams();
        int maxFrameSize = activity.binding.photoPanel.getHeight() - DisplayUtil.dpToPx(5.0f) - activity.binding.panelTitle.getHeight();
        // Only the first frame's height is compared. Whenever the first frame is shrunk, the
        // second frame is given the same size, whatever its own size is.
        if (firstFrameParams.height > maxFrameSize) {
            firstFrameParams.height = maxFrameSize;
            firstFrameParams.width = maxFrameSize;
            activity.binding.firstFrame.setLayoutParams(firstFrameParams);
            ViewGroup.LayoutParams secondFrameParams = activity.binding.secondFrame.getLayoutParams();
            secondFrameParams.height = maxFrameSize;
            secondFrameParams.width = maxFrameSize;
            activity.binding.secondFrame.setLayoutParams(secondFrameParams);
            // the cards take 25/28 of the frame size, corner radius scaled the same way
            int cardSize = (int) (maxFrameSize * 0.89285713f);
            // The int cast truncates the float product. A 280px frame gives 249.99..., so cardSize
            // is 249, not 250.
            ViewGroup.LayoutParams firstCardParams = activity.binding.firstCard.getLayoutParams();
            firstCardParams.height = cardSize;
            firstCardParams.width = cardSize;
            activity.binding.firstCard.setLayoutParams(firstCardParams);
            // The radius is 20dp scaled by the same factor and is kept as a float, so it is not
            // truncated like the card size.
            activity.binding.firstCard.setRadius(DisplayUtil.dpToPx(20.0f) * 0.89285713f);
            ViewGroup.LayoutParams secondCardParams = activity.binding.secondCard.getLayoutParams();
            secondCardParams.height = cardSize;
            secondCardParams.width = cardSize;
            activity.binding.secondCard.setLayoutParams(secondCardParams);
            activity.binding.secondCard.setRadius(DisplayUtil.dpToPx(20.0f) * 0.89285713f);
        }
    }
}
