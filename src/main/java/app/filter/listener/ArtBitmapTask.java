/*
 * Runnable that shows a rendered bitmap in the art activity's result image view. It reaches the
 * activity through the render callback that created it.
 */
package app.filter.listener;

import android.graphics.Bitmap;

import com.garviria.filterset.activity.TestArtActivity;

public final class ArtBitmapTask implements Runnable {
    
    public final TestArtActivity.RenderTask.RenderCallback owner;
    public final Bitmap bitmap;
    
    @Override
    public final void run() {
        // Android requires views to be touched on the main thread, so this task is meant to be run
        // there.
        this.owner.outer.activity.binding.ivResult.setImageBitmap(this.bitmap);
    }
    
    public ArtBitmapTask(final TestArtActivity.RenderTask.RenderCallback owner, final Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
}
