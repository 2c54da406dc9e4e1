/*
 * Creates a one-input filter on the fragment_invert shader; it has no uniforms, and its input is
 * supplied from outside.
 */
package app.filter;

import android.content.Context;

import app.R;

public class InvertFilter extends BaseFilter {

    public InvertFilter(Context context, GlHandles handles) {
        super(1);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_invert
        );
        attachHandles(handles, false);
    }

}
