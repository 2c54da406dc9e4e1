/*
 * Builds a filter graph over one source bitmap. A linear run of tilt-shift, convolution, color
 * adjust with contrast 1.6, and an overlay using texture_2 is started from the bitmap. The overlay
 * output then splits: a tilt-shift branch feeds blur input 0, and a size-aware, param, image-size
 * branch feeds blur input 1. The blur is the output, and apply releases the chain.
 */
package app.gpu.pipelines;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.filter.ColorAdjustFilter;
import app.filter.ConvolutionFilter;
import app.filter.FilterPipeline;
import app.filter.GaussianBlurFilter;
import app.filter.GlHandles;
import app.filter.ImageSizeFilter;
import app.filter.OverlayFilter;
import app.gpu.effects.filter.ParamFilter;
import app.filter.SizeAwareFilter;
import app.filter.TiltShiftFilter;
import app.gpu.effects.resources.ResourceLoader;

public class OverlayPipeline implements Renderable {

    public FilterPipeline chain;

    public OverlayPipeline(Context context, GlHandles renderContext, Bitmap originalBitmap) {
        chain = new FilterPipeline(originalBitmap);

        TiltShiftFilter tiltShiftFilter = new TiltShiftFilter(context, renderContext, -1.f, 1.f);
        ConvolutionFilter convolutionFilterA = new ConvolutionFilter(context, renderContext,13.0f, 0.03f, 1);
        ColorAdjustFilter colorAdjustFilter = new ColorAdjustFilter(context, renderContext, 1.0f, 1.6f, 0.0f);
        OverlayFilter overlayFilter = new OverlayFilter(context, renderContext, ResourceLoader.INSTANCE.loadBitmap(context, R.drawable.texture_2));

        SizeAwareFilter sizeAwareFilter = new SizeAwareFilter(context, renderContext);
        ParamFilter paramFilter = new ParamFilter(context, renderContext, 2.f);
        ImageSizeFilter imageSizeFilter = new ImageSizeFilter(context, renderContext);
        TiltShiftFilter tiltShiftFilterB = new TiltShiftFilter(context, renderContext, -4.f, 1.f);
        GaussianBlurFilter blurFilterA = new GaussianBlurFilter(context, renderContext, 2.0f);

        // This chain is the only one started from the bitmap; every later step descends from
        // overlayFilter.
        chain.startChainWithBitmap(tiltShiftFilter).addFilter(convolutionFilterA).addFilter(colorAdjustFilter).addFilter(overlayFilter);
        // The overlay output is reused as the root of two branches, which meet again at the blur's
        // two input slots.
        chain.startChain(overlayFilter).addFilter(tiltShiftFilterB).addFilterAt(blurFilterA, 0);
        chain.startChain(overlayFilter).addFilter(sizeAwareFilter).addFilter(paramFilter).addFilter(imageSizeFilter).addFilterAt(blurFilterA, 1);

        // The blur is the last node, so it is marked as the graph output.
        chain.outputFilter = blurFilterA;
    }

    @Override
    public void apply() {
        // apply does nothing but release the chain.
        chain.release();
    }
}
