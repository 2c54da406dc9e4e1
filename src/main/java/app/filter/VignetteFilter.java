/*
 * Creates a one-input filter on the fragment_vignette shader; it sets no uniforms and binds no
 * input itself.
 */
package app.filter;

import android.content.Context;

import app.R;

/**
 * 图像渐晕滤镜
 */
public class VignetteFilter extends BaseFilter {

    public VignetteFilter(Context context, GlHandles handles) {
        super(1);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_vignette
        );
        attachHandles(handles, false);
    }

}
