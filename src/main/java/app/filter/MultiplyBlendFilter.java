/*
 * Creates a two-input filter on the fragment_multiply_blend shader with the given bitmap fixed on
 * input 1, leaving input 0 for the chained image.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;

public class MultiplyBlendFilter extends BaseFilter {
    public MultiplyBlendFilter(Context context, GlHandles handles, Bitmap bitmap) {
        super(2);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_multiply_blend
        );
        attachHandles(handles, false);
        setBitmap(1, bitmap, true);
    }
}
