/*
 * Two-input filter on the fragment_screen_blend shader; the given bitmap is bound to input 1 and
 * input 0 is left free.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;

public class ScreenBlendFilter extends BaseFilter {
    public ScreenBlendFilter(Context context, GlHandles handles, Bitmap bitmap) {
        super(2);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_screen_blend
        );
        attachHandles(handles, false);
        setBitmap(1, bitmap, true);
    }
}
