/*
 * Builds a filter graph over one source bitmap. A color-adjust then kernel branch and an
 * inverse-texel branch, both started from the bitmap, feed inputs 0 and 1 of a dual-input pass
 * filter. Its result goes through a scale blend that uses texture_4, then splits: one branch goes
 * through a tilt-shift into blur input 0, and a size-aware, param, image-size branch goes into
 * blur input 1. The blur is the graph's output, and apply releases the whole chain.
 */
package app.gpu.pipelines;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.filter.ColorAdjustFilter;
import app.filter.DualInputPassFilter;
import app.filter.FilterPipeline;
import app.filter.GaussianBlurFilter;
import app.filter.GlHandles;
import app.filter.ImageSizeFilter;
import app.filter.InverseTexelFilter;
import app.gpu.effects.filter.KernelFilter;
import app.gpu.effects.filter.ParamFilter;
import app.filter.ScaleBlendFilter;
import app.filter.SizeAwareFilter;
import app.filter.TiltShiftFilter;
import app.gpu.effects.resources.ResourceLoader;

public class DualInputPipeline implements Renderable {

    public FilterPipeline chain;

    public DualInputPipeline(Context context, GlHandles renderContext, Bitmap originalBitmap) {
        chain = new FilterPipeline(originalBitmap);

        ColorAdjustFilter colorAdjustFilterD = new ColorAdjustFilter(context, renderContext, 1.0f, 1.0f, 0.0f);
        KernelFilter kernelFilterD = new KernelFilter(context, renderContext, 8.0f, 0.01f, 1);
        InverseTexelFilter inverseTexelFilterA = new InverseTexelFilter(context, renderContext);
        DualInputPassFilter dualInputPassFilter = new DualInputPassFilter(context, renderContext);
        ScaleBlendFilter scaleBlendFilterD = new ScaleBlendFilter(context, renderContext, 1.0f, ResourceLoader.INSTANCE.loadBitmap(context, R.drawable.texture_4));

        SizeAwareFilter sizeAwareFilter = new SizeAwareFilter(context, renderContext);
        ParamFilter paramFilter = new ParamFilter(context, renderContext, 2.f);
        ImageSizeFilter imageSizeFilter = new ImageSizeFilter(context, renderContext);
        TiltShiftFilter tiltShiftFilterF = new TiltShiftFilter(context, renderContext, -4.f, 1.f);
        GaussianBlurFilter blurFilterA = new GaussianBlurFilter(context, renderContext, 2.0f);

        // Each filter object is reused by reference across calls, so the same dualInputPassFilter
        // receives both branches by its input index.
        chain.startChainWithBitmap(colorAdjustFilterD).addFilter(kernelFilterD).addFilterAt(dualInputPassFilter, 0);
        chain.startChainWithBitmap(inverseTexelFilterA).addFilterAt(dualInputPassFilter, 1);
        chain.startChain(dualInputPassFilter).addFilter(scaleBlendFilterD);
        // scaleBlendFilterD starts two chains, so its single output fans out to both inputs of
        // blurFilterA.
        chain.startChain(scaleBlendFilterD).addFilter(tiltShiftFilterF).addFilterAt(blurFilterA, 0);
        chain.startChain(scaleBlendFilterD).addFilter(sizeAwareFilter).addFilter(paramFilter).addFilter(imageSizeFilter).addFilterAt(blurFilterA, 1);

        // The result is read from the blur, so any filter added after it must also become the new
        // outputFilter.
        chain.outputFilter = blurFilterA;

    }

    @Override
    public void apply() {
        // apply does nothing but release the chain.
        chain.release();
    }
}
