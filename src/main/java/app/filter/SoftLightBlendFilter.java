/*
 * Two-input filter on the fragment_softlight_blend shader; the constructor fixes the given bitmap
 * on input 1 and leaves input 0 free.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;

public class SoftLightBlendFilter extends BaseFilter {
    public SoftLightBlendFilter(Context context, GlHandles handles, Bitmap bitmap) {
        super(2);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_softlight_blend
        );
        attachHandles(handles, false);
        setBitmap(1, bitmap, true);
    }
}
