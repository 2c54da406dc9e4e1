/*
 * Two-input filter for the fs_lookup shader with no uniforms of its own; the constructor builds
 * the program, binds the render context and sets the given lookup bitmap as input 1.
 */
package app.gpu.filters;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class LookupFilter extends BaseFilter {

    public LookupFilter(Context context, RenderContext renderContext, Bitmap lookupTexture) {
        super(2);

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_lookup);

        bindRenderContext(renderContext, false);
        setInputBitmap(1, lookupTexture);
    }
}
