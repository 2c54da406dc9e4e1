/*
 * Runs on the render thread: makes the edit activity's reshaper load the given text value as an
 * image, then requests a redraw so the render view shows it.
 */
package app.renmetia;

public final class SaveTextRunnable implements Runnable {
    public final TextResultListener owner;
    public final String text;

    @Override
    public final void run() {
        this.owner.activity.reshaper.loadImage(this.text);
        this.owner.activity.binding.renderView.requestRender();
    }

    public SaveTextRunnable(TextResultListener listener, String text) {
        this.owner = listener;
        this.text = text;
    }
}
