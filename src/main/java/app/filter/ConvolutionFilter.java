package app.filter;

import android.content.Context;

import app.gpu.effects.filter.KernelFilter;

/**
 * The pipelines' edge-keeping smoothing under its app.filter name; the work is KernelFilter's.
 */
public class ConvolutionFilter extends KernelFilter {

    public ConvolutionFilter(Context context, GlHandles handles, float radius, float threshold, int mode) {
        super(context, handles, radius, threshold, mode);
    }
}
