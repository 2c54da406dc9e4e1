/*
 * Creates a one-input filter on the fragment_pass_through shader with no uniforms; its input is
 * connected from outside.
 */
package app.filter;

import android.content.Context;

import app.R;

/**
 * 默认滤镜
 */
public class PassThroughFilter extends BaseFilter {

    public PassThroughFilter(Context context, GlHandles handles) {
        super(1);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_pass_through
        );
        attachHandles(handles, false);
    }

}
