/*
 * Blends the activity's base and blend bitmaps with OpenGL and shows the result in the result
 * image view on the UI thread. The opacity bar and swap checkbox are read when the task runs, not
 * when it is built. A new render session sized to the base layer is set up. Both layers are then
 * loaded as textures, drawn through a BlendFilter for the selected blend mode and read back into a
 * bitmap. The filter and session are released before the callback hands the bitmap to the UI.
 */
package app.filter.listener;

import android.graphics.Bitmap;

import com.garviria.filterset.activity.TestBlendActivity;

import app.edit.util.ImageUtils;
import render.egl.RenderSession;
import app.gl.filter2.BlendFilter;
import app.gl.util.TextureUtils;

import lightcone.com.pack.bean.Blend;
import lightcone.com.pack.bean.FilterCallback;

public class BlendRenderTask implements Runnable {
    
    public final TestBlendActivity activity;
    
    @Override
    public void run() {
        // Progress is divided by 100, so a bar at 75 gives an opacity of 0.75.
        final float opacity = this.activity.binding.sbOpacity.getProgress() / 100.0f;
        Bitmap base = this.activity.baseBitmap;
        Bitmap overlay = this.activity.blendBitmap;
        // swap the two layers when the checkbox is set
        if (this.activity.binding.cbSwap.isChecked()) {
            // After a swap, the blend bitmap becomes the base layer, so it also sets the output
            // size.
            base = this.activity.blendBitmap;
            overlay = this.activity.baseBitmap;
        }
        final Blend blend = this.activity.blend;
        // The callback ignores the code and posts the bitmap to the UI thread. On the failure path
        // it receives null, and setImageBitmap(null) clears the result view.
        final FilterCallback filterCallback = new FilterCallback() {
            @Override
            public void onCallback(final Object result, final int code) {
                final Bitmap bitmap = (Bitmap)result;
                BlendRenderTask.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BlendRenderTask.this.activity.binding.ivResult.setImageBitmap(bitmap);
                    }
                });
            }
            
            @Override
            public void onProgress(final float progress) {
            }
        };
        // Both layers must be present and not recycled. Otherwise no GL work is done and the
        // callback gets null with code -1.
        if (base != null && overlay != null && !base.isRecycled() && !overlay.isRecycled()) {
            final int width = base.getWidth();
            final int height = base.getHeight();
            RenderSession renderSession = new RenderSession();
            renderSession.setup(base.getWidth(), base.getHeight());
            final int baseTexture = ImageUtils.loadTexture(base, -1, false);
            final int overlayTexture = ImageUtils.loadTexture(overlay, -1, false);
            final BlendFilter blendFilter = new BlendFilter(blend.blendMode);
            blendFilter.draw(baseTexture, overlayTexture, opacity);
            // Read back at the base layer's size, matching the size the session was set up with.
            final Bitmap result = TextureUtils.readBitmap(width, height, false);
            blendFilter.release();
            renderSession.detach();
            renderSession.release();
            filterCallback.onCallback(result, 0);
        }
        else {
            filterCallback.onCallback(null, -1);
        }
    }
    
    public BlendRenderTask(final TestBlendActivity activity) {
        this.activity = activity;
    }
}
