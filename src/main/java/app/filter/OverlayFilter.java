/*
 * Two-input filter on the fragment_overlay_blend shader; the constructor binds the given bitmap to
 * input 1 and leaves input 0 to be connected.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;

/**
 * 图像叠加滤镜
 */
public class OverlayFilter extends BaseFilter {

    public OverlayFilter(Context context, GlHandles handles, Bitmap bitmap) {
        super(2);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_overlay_blend
        );
        attachHandles(handles, false);
        setBitmap(1, bitmap, true);
    }

}
