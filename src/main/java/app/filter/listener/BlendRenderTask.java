package app.filter.listener;

import android.graphics.Bitmap;

import com.garviria.filterset.activity.TestBlendActivity;

import app.edit.util.ImageUtils;
import render.egl.RenderSession;
import app.gl.filter2.BlendFilter;
import app.gl.util.TextureUtils;

import lightcone.com.pack.bean.Blend;
import lightcone.com.pack.bean.FilterCallback;

/**
 * Blends the two activity bitmaps with the selected mode and shows the result. It runs off the UI
 * thread and posts the view update back to it.
 */
public class BlendRenderTask implements Runnable {
    
    public final TestBlendActivity activity;
    
    @Override
    public void run() {
        // The progress is turned into a 0..1 weight. For example, a progress of 75 gives 0.75.
        final float n = this.activity.binding.sbOpacity.getProgress() / 100.0f;
        Bitmap bitmap = this.activity.baseBitmap;
        Bitmap bitmap2 = this.activity.blendBitmap;
        // swap the two layers when the checkbox is set
        if (this.activity.binding.cbSwap.isChecked()) {
            // When swapped, the blend bitmap becomes the base. Its size then sets the output size.
            bitmap = this.activity.blendBitmap;
            bitmap2 = this.activity.baseBitmap;
        }
        final Blend blend = this.activity.blend;
        final FilterCallback filterCallback = new FilterCallback() {
            @Override
            public void onCallback(final Object o, final int n) {
                final Bitmap bitmap = (Bitmap)o;
                // The result is created off the UI thread, so setting it on the view has to be
                // posted back to the UI thread.
                BlendRenderTask.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BlendRenderTask.this.activity.binding.ivResult.setImageBitmap(bitmap);
                    }
                });
            }
            
            @Override
            public void onProgress(final float n) {
            }
        };
        // Either layer being null or recycled skips the render. The callback then gets null, which
        // clears the result view.
        if (bitmap != null && bitmap2 != null && !bitmap.isRecycled() && !bitmap2.isRecycled()) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            RenderSession renderSession = new RenderSession();
            // The session is set up first. The texture loads, the draw and the readback below all
            // run inside it.
            renderSession.setup(bitmap.getWidth(), bitmap.getHeight());
            final int texture = ImageUtils.loadTexture(bitmap, -1, false);
            final int texture2 = ImageUtils.loadTexture(bitmap2, -1, false);
            final BlendFilter blendFilter = new BlendFilter(blend.blendMode);
            blendFilter.draw(texture, texture2, n);
            // The result is read back before the filter and session are released.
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
