/*
 * Single-input filter for the fs_blur_prepare shader with no uniforms of its own; the constructor
 * builds the program and then binds the render context.
 */
package app.gpu.filters.blur;

import android.content.Context;

import app.R;
import app.gpu.core.filters.BaseFilter;
import app.gpu.filters.RenderContext;

public class BlurPrepareFilter extends BaseFilter {

    public BlurPrepareFilter(Context context, RenderContext renderContext) {
        super(1);

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_blur_prepare);


        bindRenderContext(renderContext, false);
    }
}
