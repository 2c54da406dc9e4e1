/*
 * Runnable that writes GIF encoding progress into the activity's info text.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.FSSaberActivity;

public final class GifProgressTextRunnable implements Runnable {
    public final FSSaberActivity.GifExportCallback owner;
    public final float progress;

    public GifProgressTextRunnable(FSSaberActivity.GifExportCallback owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The float is appended as it is, without scaling or rounding, so 0.5f shows as the label
        // followed by 0.5.
        owner.activity.binding.tvExportInfo.setText("编码GIF进度" + progress);
    }
}
