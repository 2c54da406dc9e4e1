/*
 * Writes GIF encoding progress into the activity's progress text; it touches a view, so it has to
 * run on the UI thread.
 */
package app.privivia;

public final class EncodeProgressRunnable implements Runnable {
    public final GifExportListener holder;
    public final float progress;

    public EncodeProgressRunnable(GifExportListener holder, float progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public final void run() {
        holder.owner.activity.binding.progressText.setText("编码GIF进度" + progress);
    }
}
