/*
 * Builds a filter graph over one source bitmap. Color adjust with contrast 1.3, a tilt-shift of -2
 * and a convolution run in order. The convolution output splits into a tilt-shift path to blur
 * input 0 and a size-aware, param, image-size path to blur input 1. The blurred result then passes
 * through a vignette filter, which is the graph output; apply releases the chain.
 */
package app.gpu.pipelines;

import android.content.Context;
import android.graphics.Bitmap;

import app.filter.ColorAdjustFilter;
import app.filter.ConvolutionFilter;
import app.filter.FilterPipeline;
import app.filter.GaussianBlurFilter;
import app.filter.GlHandles;
import app.filter.ImageSizeFilter;
import app.gpu.effects.filter.ParamFilter;
import app.filter.SizeAwareFilter;
import app.filter.TiltShiftFilter;
import app.filter.VignetteFilter;

public class VignettePipeline implements Renderable {

    public FilterPipeline chain;

    public VignettePipeline(Context context, GlHandles renderContext, Bitmap originalBitmap) {
        /* The pipeline starts from the original image. */
        chain = new FilterPipeline(originalBitmap);

        ColorAdjustFilter colorAdjustFilterA = new ColorAdjustFilter(context, renderContext, 1.0f,1.3f, 0.0f);
        TiltShiftFilter tiltShiftFilter = new TiltShiftFilter(context, renderContext, -2.0f, 1.f);
        ConvolutionFilter convolutionFilterA = new ConvolutionFilter(context, renderContext,20.0f, 0.02f, 1);

        SizeAwareFilter sizeAwareFilter = new SizeAwareFilter(context, renderContext);
        ParamFilter paramFilter = new ParamFilter(context, renderContext, 2.f);
        ImageSizeFilter imageSizeFilter = new ImageSizeFilter(context, renderContext);
        TiltShiftFilter tiltShiftFilterB = new TiltShiftFilter(context, renderContext, -4.f, 1.f);
        // Both branches below must reach this same object, since addFilterAt joins them by input
        // slot index.
        GaussianBlurFilter blurFilterA = new GaussianBlurFilter(context, renderContext, 2.0f);

        VignetteFilter vignetteFilter = new VignetteFilter(context, renderContext);

        /* Two branches from the convolution output feed the two inputs of the blur filter. */
        chain.startChainWithBitmap(colorAdjustFilterA).addFilter(tiltShiftFilter).addFilter(convolutionFilterA);
        chain.startChain(convolutionFilterA).addFilter(tiltShiftFilterB).addFilterAt(blurFilterA, 0);
        chain.startChain(convolutionFilterA).addFilter(sizeAwareFilter).addFilter(paramFilter).addFilter(imageSizeFilter).addFilterAt(blurFilterA, 1);
        // The vignette is added after the blur, so the graph ends at the vignette rather than at
        // the blur.
        chain.startChain(blurFilterA).addFilter(vignetteFilter);

        // The vignette is the last node, so the result is read from it.
        chain.outputFilter = vignetteFilter;
    }

    @Override
    public void apply() {
        // apply does nothing but release the chain.
        chain.release();
    }
}
