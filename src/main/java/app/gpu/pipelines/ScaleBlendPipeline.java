/*
 * Builds a filter graph over one source bitmap: color adjust, a tilt-shift of -1 and a kernel
 * filter run in order from the bitmap. The kernel output then splits: a tilt-shift path feeds blur
 * input 0, and a size-aware, param, image-size path feeds blur input 1. The blurred result passes
 * through a scale blend using texture_1, which is the graph output; apply releases the chain.
 */
package app.gpu.pipelines;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.filter.ColorAdjustFilter;
import app.filter.FilterPipeline;
import app.filter.GaussianBlurFilter;
import app.filter.GlHandles;
import app.filter.ImageSizeFilter;
import app.gpu.effects.filter.KernelFilter;
import app.gpu.effects.filter.ParamFilter;
import app.filter.ScaleBlendFilter;
import app.filter.SizeAwareFilter;
import app.filter.TiltShiftFilter;
import app.gpu.effects.resources.ResourceLoader;

public class ScaleBlendPipeline implements Renderable {

    public FilterPipeline chain;

    public ScaleBlendPipeline(Context context, GlHandles renderContext, Bitmap originalBitmap) {
        chain = new FilterPipeline(originalBitmap);

        ColorAdjustFilter colorAdjustFilterB = new ColorAdjustFilter(context, renderContext,1.0f, 1.0f, 0.0f);
        TiltShiftFilter tiltShiftFilterC = new TiltShiftFilter(context, renderContext,-1.0f, 1.0f);
        KernelFilter kernelFilterB = new KernelFilter(context, renderContext, 2.0f, 0.03f, 1);

        SizeAwareFilter sizeAwareFilter = new SizeAwareFilter(context, renderContext);
        ParamFilter paramFilter = new ParamFilter(context, renderContext, 2.f);
        ImageSizeFilter imageSizeFilter = new ImageSizeFilter(context, renderContext);
        TiltShiftFilter tiltShiftFilterD = new TiltShiftFilter(context, renderContext, -4.f, 1.f);
        GaussianBlurFilter blurFilterA = new GaussianBlurFilter(context, renderContext, 2.0f);

        // This is created after the other filters but used last; only the startChain order below
        // decides its place in the graph.
        ScaleBlendFilter scaleBlendFilterA = new ScaleBlendFilter(context, renderContext, 1.0f, ResourceLoader.INSTANCE.loadBitmap(context, R.drawable.texture_1));

        chain.startChainWithBitmap(colorAdjustFilterB).addFilter(tiltShiftFilterC).addFilter(kernelFilterB);
        // kernelFilterB is the root of both branches, so one output feeds both inputs of the blur.
        chain.startChain(kernelFilterB).addFilter(tiltShiftFilterD).addFilterAt(blurFilterA, 0);
        chain.startChain(kernelFilterB).addFilter(sizeAwareFilter).addFilter(paramFilter).addFilter(imageSizeFilter).addFilterAt(blurFilterA, 1);
        // This chain appends the scale blend after the blur, so the blur must already be wired
        // before this tail is added.
        chain.startChain(blurFilterA).addFilter(scaleBlendFilterA);

        // The scale blend closes the chain, so it is the output instead of the blur.
        chain.outputFilter = scaleBlendFilterA;
    }

    @Override
    public void apply() {
        // apply does nothing but release the chain.
        chain.release();
    }
}
