/*
 * Two-input filter for the fs_blur_mix shader with no uniforms of its own; the constructor builds
 * the program and then binds the render context.
 */
package app.gpu.filters.blur;

import android.content.Context;

import app.R;
import app.gpu.core.filters.BaseFilter;
import app.gpu.filters.RenderContext;

public class BlurMixFilter extends BaseFilter {

    public BlurMixFilter(Context context, RenderContext renderContext) {
        super(2);

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_blur_mix);


        bindRenderContext(renderContext, false);
    }
}
