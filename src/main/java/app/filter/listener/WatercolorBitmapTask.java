/*
 * Runnable that shows a rendered bitmap in the watercolor activity's result image view. It reaches
 * the activity through the RenderCallback that created it.
 */
package app.filter.listener;

import android.graphics.Bitmap;

import com.garviria.filterset.activity.TestWatercolorActivity;

public final class WatercolorBitmapTask implements Runnable {
    
    public final TestWatercolorActivity.RenderCallback owner;
    public final Bitmap bitmap;
    
    @Override
    public final void run() {
        // Updates a view, so under Android's threading rule this must run on the main thread.
        this.owner.activity.binding.ivResult.setImageBitmap(this.bitmap);
    }
    
    public WatercolorBitmapTask(final TestWatercolorActivity.RenderCallback owner, final Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
}
