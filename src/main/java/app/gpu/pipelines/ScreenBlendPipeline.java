/*
 * Builds a filter graph over one source bitmap. A bitmap-backed color adjust with brightness -0.05
 * using the to1 drawable, a convolution, and a screen blend with texture_2 run in order from the
 * bitmap. The screen blend output then splits into a tilt-shift path to blur input 0 and a
 * size-aware, param, image-size path to blur input 1. The blur is the output, and apply releases
 * the chain.
 */
package app.gpu.pipelines;

import android.content.Context;
import android.graphics.Bitmap;

import app.R;
import app.filter.ColorAdjustBitmapFilter;
import app.filter.ConvolutionFilter;
import app.filter.FilterPipeline;
import app.filter.GaussianBlurFilter;
import app.filter.GlHandles;
import app.filter.ImageSizeFilter;
import app.gpu.effects.filter.ParamFilter;
import app.filter.ScreenBlendFilter;
import app.filter.SizeAwareFilter;
import app.filter.TiltShiftFilter;
import app.gpu.effects.resources.ResourceLoader;

public class ScreenBlendPipeline implements Renderable {

    public FilterPipeline chain;

    public ScreenBlendPipeline(Context context, GlHandles renderContext, Bitmap originalBitmap) {
        chain = new FilterPipeline(originalBitmap);

        ColorAdjustBitmapFilter colorAdjustBitmapFilter = new ColorAdjustBitmapFilter(context, renderContext,1.0f, 1.0f,-0.05f, ResourceLoader.INSTANCE.loadBitmap(context, R.drawable.to1));
        ConvolutionFilter convolutionFilterB = new ConvolutionFilter(context, renderContext,4.0f, 0.03f, 1);
        ScreenBlendFilter screenBlendFilter = new ScreenBlendFilter(context, renderContext, ResourceLoader.INSTANCE.loadBitmap(context, R.drawable.texture_2));

        SizeAwareFilter sizeAwareFilter = new SizeAwareFilter(context, renderContext);
        ParamFilter paramFilter = new ParamFilter(context, renderContext, 2.f);
        ImageSizeFilter imageSizeFilter = new ImageSizeFilter(context, renderContext);
        TiltShiftFilter tiltShiftFilterB = new TiltShiftFilter(context, renderContext, -4.f, 1.f);
        // This passes 3.0f, where the other pipelines here pass 2.0f to the same blur constructor.
        GaussianBlurFilter blurFilterA = new GaussianBlurFilter(context, renderContext, 3.0f);

        // This is the only chain started from the bitmap; both later branches start from
        // screenBlendFilter.
        chain.startChainWithBitmap(colorAdjustBitmapFilter).addFilter(convolutionFilterB).addFilter(screenBlendFilter);
        chain.startChain(screenBlendFilter).addFilter(tiltShiftFilterB).addFilterAt(blurFilterA, 0);
        chain.startChain(screenBlendFilter).addFilter(sizeAwareFilter).addFilter(paramFilter).addFilter(imageSizeFilter).addFilterAt(blurFilterA, 1);

        // The blur joins the two branches, so it is the last node and the output.
        chain.outputFilter = blurFilterA;
    }

    @Override
    public void apply() {
        // apply does nothing but release the chain.
        chain.release();
    }
}
