/*
 * Builds a filter graph that joins two branches started from the source bitmap. In the first,
 * color adjust then kernel splits into a tilt-shift path into blur input 0 and a size-aware,
 * param, image-size path into blur input 1; the blur result then goes through a scale blend using
 * texture_3 into input 0 of a dual-input blend. In the second, a saturation filter fed straight
 * from the bitmap goes into input 1 of that blend. The blend is the output, and apply releases the
 * chain.
 */
package app.gpu.pipelines;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.filter.ColorAdjustFilter;
import app.filter.DualInputBlendFilter;
import app.filter.FilterPipeline;
import app.filter.GaussianBlurFilter;
import app.filter.GlHandles;
import app.filter.ImageSizeFilter;
import app.gpu.effects.filter.KernelFilter;
import app.gpu.effects.filter.ParamFilter;
import app.filter.SaturationFilter;
import app.filter.ScaleBlendFilter;
import app.filter.SizeAwareFilter;
import app.filter.TiltShiftFilter;
import app.gpu.effects.resources.ResourceLoader;

public class SaturationBlendPipeline implements Renderable {

    public FilterPipeline chain;

    public SaturationBlendPipeline(Context context, GlHandles renderContext, Bitmap originalBitmap) {
        chain = new FilterPipeline(originalBitmap);

        ColorAdjustFilter colorAdjustFilterE = new ColorAdjustFilter(context, renderContext, 1.0f, 1.0f, 0.0f);
        SaturationFilter saturationFilterA = new SaturationFilter(context, renderContext, 1.0f);
        KernelFilter kernelFilterE = new KernelFilter(context, renderContext, 14.0f, 0.03f, 1);
        // The scale value here is 3.0, where the other scale blends in these pipelines use 1.0.
        ScaleBlendFilter scaleBlendFilterC = new ScaleBlendFilter(context, renderContext, 3.0f, ResourceLoader.INSTANCE.loadBitmap(context, R.drawable.texture_3));
        DualInputBlendFilter dualInputBlendFilter = new DualInputBlendFilter(context, renderContext);

        SizeAwareFilter sizeAwareFilter = new SizeAwareFilter(context, renderContext);
        ParamFilter paramFilter = new ParamFilter(context, renderContext, 2.f);
        ImageSizeFilter imageSizeFilter = new ImageSizeFilter(context, renderContext);
        TiltShiftFilter tiltShiftFilterG = new TiltShiftFilter(context, renderContext, -4.f, 1.f);
        GaussianBlurFilter blurFilterA = new GaussianBlurFilter(context, renderContext, 2.0f);


        chain.startChainWithBitmap(colorAdjustFilterE).addFilter(kernelFilterE);
        chain.startChain(kernelFilterE).addFilter(tiltShiftFilterG).addFilterAt(blurFilterA, 0);
        chain.startChain(kernelFilterE).addFilter(sizeAwareFilter).addFilter(paramFilter).addFilter(imageSizeFilter).addFilterAt(blurFilterA, 1);
        // The blur is not the output here; it feeds the scale blend, so the two-input blur sits
        // inside the graph.
        chain.startChain(blurFilterA).addFilter(scaleBlendFilterC).addFilterAt(dualInputBlendFilter, 0);
        // This second bitmap-rooted chain skips every earlier step, so the blend receives the
        // saturation-filtered source directly on input 1.
        chain.startChainWithBitmap(saturationFilterA).addFilterAt(dualInputBlendFilter, 1);

        // The dual-input blend is the final node, because both branches meet there.
        chain.outputFilter = dualInputBlendFilter;

    }

    @Override
    public void apply() {
        // apply does nothing but release the chain.
        chain.release();
    }
}
