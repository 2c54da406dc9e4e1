/*
 * Creates a two-input filter on the fragment_dual_input_pass shader; it sets no uniforms and fills
 * neither input slot here.
 */
package app.filter;

import android.content.Context;

import app.R;

/**
 * 双图像输入滤镜
 */
public class DualInputPassFilter extends BaseFilter {

    public DualInputPassFilter(Context context, GlHandles handles) {
        super(2);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_dual_input_pass
        );
        attachHandles(handles, false);
    }

}
