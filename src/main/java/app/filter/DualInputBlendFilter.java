/*
 * Creates a two-input filter on the fragment_dual_input_blend shader with no uniforms of its own;
 * it binds neither input itself.
 */
package app.filter;

import android.content.Context;

import app.R;

/**
 * 双图像输入滤镜
 */
public class DualInputBlendFilter extends BaseFilter {

    public DualInputBlendFilter(Context context, GlHandles handles) {
        super(2);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_dual_input_blend
        );
        attachHandles(handles, false);
    }

}
