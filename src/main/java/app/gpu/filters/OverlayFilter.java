/*
 * Two-input filter for the fs_overlay shader with no uniforms of its own; the constructor builds
 * the program, binds the render context and sets the given overlay bitmap as input 1.
 */
package app.gpu.filters;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class OverlayFilter extends BaseFilter {

    public OverlayFilter(Context context, RenderContext renderContext, Bitmap overlayTexture) {
        super(2);

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_overlay);

        bindRenderContext(renderContext, false);
        setInputBitmap(1, overlayTexture);
    }
}
