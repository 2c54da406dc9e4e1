/*
 * Applies the dispersion effect to an input texture on the GL thread. load() decodes the source
 * and mask images and, on its first call, builds the effect chain and its programs through
 * prepareMask(); renderFrame() does nothing until then. Each frame copies the input into a
 * pipeline buffer, may run a broken-mask pass and a dispersion pass through pooled buffers,
 * compositing each over the frame so far, and draws the result back into the pipeline buffer.
 * setImage() and updateDispersion() switch effects, and release() frees the GL objects.
 */
package animate.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DrawSize;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.edit.animate.dispersion.shader.DispersionEffectChain;
import app.edit.animate.dispersion.shader.DispersionProgram;
import app.edit.animate.dispersion.shader.FrameCompositor;
import app.edit.animate.dispersion.shader.MaskProgram;
import app.edit.animate.dispersion.shader.ShaderProgram;
import app.edit.util.ImageUtils;
import app.manager.DispersionManager;
import app.util.CanvasRect;

import lib.shader.GlShaderUtils;
import base.thread.ThreadPoolUtil;
import common.texture.TextureLoader;
import common.util.FileUtils;

import app.gl.filter2.FrameBuffer;
import app.gl.filter2.FrameBufferPool;
import app.gl.filter2.TextureProgram;
import app.gl.filter.GpuFilter;
import gl.filter.blend.GpuOutputFilter;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Renderer for Dispersion editing mode.
 */

public class DispersionRenderer {

    /**
     * Render size.
     */
    public int width, height;

    /**
     * Pool of four offscreen buffers, created on the first frame; each effect pass binds it,
     * draws, unbinds and reads the result with getTexture().
     */
    public FrameBufferPool frameBuffers;
    public TextureProgram quadDrawer;
    /**
     * Receives the copy of the input at the start of a frame and the final image at the end; its
     * texture is what renderFrame returns.
     */
    public FrameBuffer renderPipeline;
    /**
     * Null until load() creates it; while it is null, no effect pass runs and a frame is only
     * copied.
     */
    @Nullable
    public DispersionEffectChain maskEffect;
    /**
     * Source bitmap.
     */
    @Nullable
    public Bitmap sourceBitmap, maskBitmap;
    /**
     * Dispersion effect list.
     */
    public List<Dispersion> presets;

    /**
     * Editing dispersion.
     */
    @Nullable
    public Dispersion currentDispersion;
    /**
     * Mask image path.
     */
    @Nullable
    public String imagePath;
    /**
     * Applied dispersion.
     */
    @Nullable
    public Dispersion appliedDispersion = Dispersion.original;

    /**
     * Initialized state.
     */
    public boolean initialized = false;
    /**
     * Vertical flip.
     */
    public boolean flipped = false;

    /**
     * Renderer constructor accepting the render view.
     */
    public DispersionRenderer(RenderSurfaceView surfaceView) {
        // The view argument is not stored; width and height stay 0 until the first frame sets
        // them.
        initDefaults();
    }

    /**
     * Default renderer constructor accepting view size.
     */
    public DispersionRenderer(int width, int height) {
        // Initialize default effects
        initDefaults();
    }

    /**
     * Initialize default configuration.
     */
    public final void initDefaults() {
        // The first preset becomes the applied effect, so the list must not be empty or get(0)
        // throws.
        presets = DispersionManager.getInstance().getDispersions();
        appliedDispersion = new Dispersion(presets.get(0));
        // The current effect is a separate object, built from the applied one through the copy
        // constructor.
        currentDispersion = new Dispersion(appliedDispersion);
        String.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns the texture for one frame of the input at the given elapsed time. Before load() sets
     * initialized it hands back the input texture untouched; afterwards it needs sourceBitmap to
     * be decoded, because the bitmap's size picks the render size.
     */
    public int renderFrame(int inputTexture, float elapsed) {
        if (!initialized) {
            return inputTexture;
        }

        if (frameBuffers == null) {
            frameBuffers = new FrameBufferPool(4);
        }
        if (renderPipeline == null) {
            renderPipeline = new FrameBuffer();
        }
        if (quadDrawer == null) {
            quadDrawer = new TextureProgram();
        }

        float canvasSize = DrawSize.useSize.maxSize;
        CanvasRect rect = ImageUtils.fitRect(canvasSize, canvasSize,
                sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Size useImageSize = new Size((int) rect.width, (int) rect.height);

        // The size is taken from the fitted image only while either side is still 0, so the first
        // frame decides it and later frames keep it.
        if (height == 0 || width == 0) {
            width = useImageSize.getWidth();
            height = useImageSize.getHeight();
        }
        // From resize to unbind the caller's texture is copied into the pipeline buffer, so the
        // passes below start from textureInput rather than from the caller's texture.
        renderPipeline.resize(width, height);
        // Render input to pipeline
        GLES20.glViewport(0, 0, width, height);
        FloatBuffer vertexBuffer = GlShaderUtils.vertexBuffer;
        quadDrawer.draw(null, GlShaderUtils.texCoordBuffer, null, null, inputTexture);
        renderPipeline.unbind();
        int textureInput = renderPipeline.getTexture();
        // Effects run only when a chain and a current dispersion exist and that dispersion's id
        // differs from the original preset's; choosing the original gives a plain copy.
        boolean applied = maskEffect != null && currentDispersion != null
                && currentDispersion.id != Dispersion.original.id;

        // Apply broken mask effect
        if (applied) {
            DispersionEffectChain chain = maskEffect;
            FrameBufferPool pool = frameBuffers;
            if (chain.enabled) {
                float[] params = chain.params;
                float lastTime = chain.lastTime;
                // An elapsed value smaller than the last one, as when a looping clock wraps,
                // restarts progress and the stored time at 0.
                if (elapsed < lastTime) {
                    chain.progress = 0.0F;
                    chain.lastTime = 0.0F;
                } else {
                    // Delta keeps its fractional part, so small steps between frames still add
                    // to progress.
                    float delta = (elapsed - lastTime) / 1000.0F;
                    // Progress past duration wraps to 0; for example duration 4, progress 3.8 and
                    // a delta of 0.5 give 4.3, which resets it.
                    if ((chain.progress += delta) > chain.duration) {
                        chain.progress = 0.0F;
                    }
                    chain.lastTime = elapsed;
                }
                // Maps progress to a phase from 0.5 up to 1.0: progress 1 with duration 4 gives 1
                // * 0.5 / 4 + 0.5 = 0.625.
                float phase = chain.progress * 0.5F / chain.duration + 0.5F;
                Dispersion dispersion = chain.dispersion;
                // Mode 1 reverses the sweep so it runs from 1.0 down to 0.5; a phase of 0.625
                // becomes 0.875.
                params[1] = dispersion != null && dispersion.mode == 1 ? 1.5F - phase : phase;
                // Every program and the compositor get the updated params before either pass
                // draws.
                chain.baseProgram.setParams(chain.params);
                chain.maskProgram.setParams(chain.params);
                chain.dispersionProgram.setParams(chain.params);
                chain.compositor.params = chain.params;
                Dispersion active = chain.dispersion;
                // The broken-mask pass needs a broken effect and both the image and segment
                // textures; -1 marks a texture that is not loaded.
                if (active != null && active.isBroken && chain.imageTexture != -1 && chain.segmentTexture != -1) {
                    // The base draw of the image and the mask draw of segment and shape both go
                    // into this one pooled buffer; GL_ONE, GL_ZERO blending makes each draw
                    // overwrite the pixels it covers.
                    pool.bind(width, height);
                    GLES20.glViewport(0, 0, width, height);
                    ShaderProgram baseProgram = chain.baseProgram;
                    int imageTexture = chain.imageTexture;
                    baseProgram.init();
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                    GLES20.glUseProgram(baseProgram.program);
                    GLES20.glUniform2f(baseProgram.sizeLocation, width, height);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTexture);
                    GLES20.glUniform1i(baseProgram.textureLocation, 0);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, baseProgram.vertexBufferId);
                    baseProgram.bindAttributes();
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    GLES20.glUniform1i(baseProgram.intParamLocation, baseProgram.intParam);
                    GLES20.glUniform2f(baseProgram.vec2ParamLocation, baseProgram.params[4], baseProgram.params[5]);
                    GLES20.glUniform1f(baseProgram.floatParamLocation, baseProgram.floatParam);
                    baseProgram.draw();
                    baseProgram.unbind();

                    MaskProgram maskProgram = chain.maskProgram;
                    // Reset before drawing so this pass always applies the mask uninverted.
                    maskProgram.invert = false;
                    int segmentTexture = chain.segmentTexture;
                    int shapeTexture = chain.shapeTexture;
                    maskProgram.init();
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                    GLES20.glUseProgram(maskProgram.program);
                    GLES20.glUniform2f(maskProgram.sizeLocation, width, height);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, segmentTexture);
                    GLES20.glUniform1i(maskProgram.textureLocation, 0);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shapeTexture);
                    GLES20.glUniform1i(maskProgram.texture2Location, 1);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, maskProgram.vertexBufferId);
                    maskProgram.bindAttributes();
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    GLES20.glUniform1i(maskProgram.intParamLocation, maskProgram.intParam);
                    GLES20.glUniform2f(maskProgram.vec2ParamLocation, maskProgram.params[4], maskProgram.params[5]);
                    GLES20.glUniform1f(maskProgram.floatParamLocation, maskProgram.floatParam);
                    GLES20.glUniform1f(maskProgram.param1Location, maskProgram.params[1]);
                    GLES20.glUniform1f(maskProgram.param2Location, maskProgram.params[2]);
                    maskProgram.draw();
                    maskProgram.unbind();
                    pool.unbind();
                    int maskedTexture = pool.getTexture();

                    // The blend filter is set up on first use and sized to the render size on
                    // every frame.
                    if (!chain.blendFilter.isInitialized()) {
                        chain.blendFilter.init();
                    }
                    chain.blendFilter.onOutputSizeChanged(width, height);
                    pool.bind(width, height);
                    GLES20.glViewport(0, 0, width, height);
                    // Blends the masked texture with blendTexture into a new pooled buffer.
                    chain.blendFilter.setFilterSourceTexture2(chain.blendTexture, false);
                    chain.blendFilter.onDraw(maskedTexture, GlShaderUtils.cubeBuffer, GlShaderUtils.flippedTextureBuffer);
                    pool.unbind();
                    int blendedTexture = pool.getTexture();

                    pool.bind(width, height);
                    GLES20.glViewport(0, 0, width, height);
                    // The blended result is composited over the current frame, and the composite
                    // becomes textureInput for the dispersion pass.
                    chain.compositor.compose(textureInput, blendedTexture, width, height);
                    pool.unbind();
                    textureInput = pool.getTexture();
                }
            }
        }

        // Apply dispersion effect
        if (applied) {
            DispersionEffectChain chain = maskEffect;
            FrameBufferPool pool = frameBuffers;
            if (chain.enabled) {
                pool.bind(width, height);
                GLES20.glViewport(0, 0, width, height);
                DispersionProgram program = chain.dispersionProgram;
                int imageTexture = chain.imageTexture;
                // Without a loaded image texture the pass reads the current frame instead.
                int sourceTexture = imageTexture == -1 ? textureInput : imageTexture;
                int shapeTexture = chain.shapeTexture;
                program.init();
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                GLES20.glUseProgram(program.program);
                GLES20.glUniform2f(program.sizeLocation, width, height);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture);
                GLES20.glUniform1i(program.textureLocation, 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shapeTexture);
                GLES20.glUniform1i(program.texture2Location, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, program.vertexBufferId);
                program.bindAttributes();
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                GLES20.glUniform1i(program.intParamLocation, program.intParam);
                GLES20.glUniform2f(program.vec2ParamLocation, program.params[4], program.params[5]);
                GLES20.glUniform1f(program.floatParamLocation, program.floatParam);
                // Indices 1 to 3 go to their own uniforms; index 1 holds the phase set above.
                GLES20.glUniform1f(program.param1Location, program.params[1]);
                GLES20.glUniform1f(program.param2Location, program.params[2]);
                GLES20.glUniform1f(program.param3Location, program.params[3]);
                program.draw();
                program.unbind();
                pool.unbind();
                int dispersedTexture = pool.getTexture();

                pool.bind(width, height);
                GLES20.glViewport(0, 0, width, height);
                // The dispersed texture is composited over textureInput, which then names the
                // result.
                chain.compositor.compose(textureInput, dispersedTexture, width, height);
                pool.unbind();
                textureInput = pool.getTexture();
            }
        }

        // Draw to final view
        if (textureInput == renderPipeline.getTexture()) {
            textureInput = inputTexture;
        }
        renderPipeline.resize(width, height);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // flipped picks the flipped texture coordinates, mirroring the output vertically.
        if (!flipped) {
            quadDrawer.draw(null, GlShaderUtils.texCoordBuffer, null, null, textureInput);
        } else {
            quadDrawer.draw(null, GlShaderUtils.flippedTextureBuffer, null, null, textureInput);
        }
        renderPipeline.unbind();

        // Return final rendered output
        return renderPipeline.getTexture();
    }

    /**
     * Builds the chain's programs, compositor and blend filter and loads its image and shape
     * textures, so it must run where a GL context is current. Without a chain it returns right
     * after the flush.
     */
    public final void prepareMask(@NonNull Dispersion effect) {
        FileUtils.flush();
        DispersionEffectChain chain = maskEffect;
        if (chain == null) {
            return;
        }
        chain.enabled = true;
        // The image texture is loaded once from the chain's bitmap; if that bitmap is null or
        // recycled the texture stays -1, which skips the broken pass and makes the dispersion pass
        // read the current frame.
        if (chain.imageTexture == -1) {
            Bitmap bitmap = chain.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                chain.imageTexture = ImageUtils.loadTexture(ImageUtils.prepareBitmap(chain.bitmap, false), chain.imageTexture, true);
            }
        }
        chain.baseProgram = new ShaderProgram(GlShaderUtils.readShader(R.raw.dispersion_base_vertex), GlShaderUtils.readShader(R.raw.dispersion_base_fragment));
        chain.maskProgram = new MaskProgram();
        chain.dispersionProgram = new DispersionProgram();
        chain.compositor = new FrameCompositor();
        chain.blendFilter = new GpuOutputFilter();
        // Clearing the effect and zeroing time and progress before setting the new effect starts
        // its animation from the beginning.
        chain.setDispersion(null);
        chain.lastTime = 0.0F;
        chain.progress = 0.0F;
        maskEffect.setDispersion(effect);
        // Reload the shape texture when the shape changed
        if ((maskEffect.shapeTexture == -1 || !effect.equalShape(currentDispersion)) && !TextUtils.isEmpty(effect.shape)) {
            int shapeTexture = TextureLoader.loadTexture(ImageUtils.decodeBitmap(effect.getShapePath()), maskEffect.shapeTexture, true);
            maskEffect.shapeTexture = shapeTexture;
        }
    }

    /**
     * Frees GL objects and textures, so it belongs on the GL thread. Texture ids return to -1 and
     * enabled is cleared, so a later renderFrame skips both passes and only recreates the pool,
     * pipeline and drawer.
     */
    public void release() {
        FrameBufferPool pool = frameBuffers;
        if (pool != null) {
            for (int i = 0; i < pool.size; i++) {
                pool.frameBuffers[i].release();
            }
            frameBuffers = null;
        }
        if (quadDrawer != null) {
            quadDrawer.release();
            quadDrawer = null;
        }
        if (renderPipeline != null) {
            renderPipeline.release();
            renderPipeline = null;
        }
        DispersionEffectChain chain = maskEffect;
        if (chain != null) {
            chain.enabled = false;
            ShaderProgram baseProgram = chain.baseProgram;
            if (baseProgram != null) {
                baseProgram.release();
                chain.baseProgram = null;
            }
            ShaderProgram maskProgram = chain.maskProgram;
            if (maskProgram != null) {
                maskProgram.release();
                chain.maskProgram = null;
            }
            ShaderProgram dispersionProgram = chain.dispersionProgram;
            if (dispersionProgram != null) {
                dispersionProgram.release();
                chain.dispersionProgram = null;
            }
            ShaderProgram compositor = chain.compositor;
            if (compositor != null) {
                compositor.release();
                chain.compositor = null;
            }
            GpuFilter blendFilter = chain.blendFilter;
            if (blendFilter != null) {
                blendFilter.destroy();
                chain.blendFilter = null;
            }
            ImageUtils.deleteTexture(chain.imageTexture);
            chain.imageTexture = -1;
            ImageUtils.deleteTexture(chain.segmentTexture);
            chain.segmentTexture = -1;
            ImageUtils.deleteTexture(chain.blendTexture);
            chain.blendTexture = -1;
            ImageUtils.deleteTexture(chain.shapeTexture);
            chain.shapeTexture = -1;
        }
    }

    /**
     * Load image and background.
     */
    public void setImage(@Nullable String imagePath, Dispersion segmentEffect) {
        // A null path returns before anything is decoded or changed.
        if (imagePath == null) {
            return;
        }

        // Original bitmap
        sourceBitmap = BitmapFactory.decodeFile(imagePath);

        // With an earlier image and a changed segmentation, the copy and then prepareMask run on
        // the worker pool; otherwise prepareMask runs at once on the calling thread.
        Runnable useEffect = new SetDispersionTask(this, segmentEffect);
        if (this.imagePath != null) {
            if (!segmentEffect.equalSeg(currentDispersion)) {
                // Segmentation changed, apply on the worker thread
                Runnable applyEffect = new ApplyDispersionTask(this, segmentEffect, useEffect);
                ThreadPoolUtil.executor.execute(applyEffect);
            } else {
                useEffect.run();
            }
        } else {
            useEffect.run();
        }
    }

    /**
     * Stores the mask path and effect, decodes the source from the path passed as folder and the
     * mask image scaled to 512x512, and builds the chain on the first call only; later calls
     * replace the bitmaps but keep the chain and its textures. initialized becomes true only after
     * prepareMask.
     */
    public void load(Dispersion effect, String folder, String imagePath) {
        this.imagePath = imagePath;
        // Kept as given rather than copied, unlike in the other setters.
        currentDispersion = effect;

        // Original bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(folder, options);
        sourceBitmap = BitmapFactory.decodeFile(folder);
        maskBitmap = ImageUtils.decodeScaledBitmap(this.imagePath, 512, 512);

        // Setup effect
        if (maskEffect == null) {
            maskEffect = new DispersionEffectChain(sourceBitmap);
            // Set up programs and textures
            prepareMask(effect);
            initialized = true;
        }
    }

    /**
     * Copies the effect, reapplies the mask with the new density when the density changed, passes
     * the effect to the chain and records separate copies as current and applied.
     */
    public void updateDispersion(Dispersion effect) {
        effect = new Dispersion(effect);
        if (currentDispersion != null) {
            // Without a current effect there is nothing to compare, so the mask step is skipped.
            if (effect.density != currentDispersion.density) {
                // Density changed, apply mask
                FileUtils.applyMask(sourceBitmap, this.maskBitmap);
                FileUtils.setDensity(effect.density);
                FileUtils.flush();
            }
        }
        if (maskEffect != null) {
            maskEffect.setDispersion(effect);
        }

        currentDispersion = new Dispersion(effect);
        appliedDispersion = new Dispersion(effect);
    }

}
