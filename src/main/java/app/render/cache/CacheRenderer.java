/*
 * Draws a pipeline's layer, passed through its effect chain, into an offscreen render target once,
 * then blits that cached texture to the screen on every call. State shared between calls: width
 * and height, needsRebuild and cacheValid, plus the render target itself. setSize changes the
 * size, which sets needsRebuild and clears cacheValid. renderToCache then resizes or reacquires
 * the target, redraws only while the cache is invalid, and always finishes by drawing the cached
 * texture through the blit program with freshly built model, view and projection matrices.
 */
package app.render.cache;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;

import common.helper.BitmapToRawWriter;
import lib.gl.DeviceInfo;
import app.render.gl.frame.FrameInfo;
import app.engine.render.gl.core.FrameQueue;
import app.render.gl.frame.RenderOutput;
import app.render.gl.frame.RenderTarget;
import app.engine.render.gl.core.ShaderProgram;
import app.engine.render.gl.program.BlitProgram;
import app.engine.render.gl.program.ProgramState;
import app.render.matrix.Matrix4Buffer;
import app.render.matrix.TransformedQuad;
import app.render.gl.context.GlTargetFactory;
import app.render.gl.context.RenderContext;
import app.render.core.RenderPipeline;
import app.render.core.effect.EffectLayer;
import app.engine.render.model.geometry.Bounds;
import app.engine.render.model.geometry.Viewport;

import java.nio.Buffer;
import java.util.Objects;

public class CacheRenderer implements SizeSetter {
    public final String logTag = this.getClass().getSimpleName();
    public boolean pending = false;
    public RenderContext context;
    public float width; //== 宽
    public float height; //== 高
    public RenderTarget renderTarget;
    public boolean needsRebuild = true; //== 需要重新构建绘制对象
    /**
     * True once the offscreen target holds the current drawing; renderToCache redraws only while
     * this is false, and size changes reset it through invalidateCache.
     */
    public boolean cacheValid = false;

    public final BlitProgram blitProgram = new BlitProgram();
    public final ProgramState programState = new ProgramState();
    /**
     * Scratch 4x4 matrices rewritten on each blit and pushed to the program's matrix queue, so no
     * arrays are allocated per frame.
     */
    public final float[] modelMatrix;
    public final float[] viewMatrix;
    public final float[] projectionMatrix;
    public final float[] tempVec2;

    public CacheRenderer(@NonNull RenderContext context) {
        new Viewport();
        modelMatrix = new float[16];
        viewMatrix = new float[16];
        projectionMatrix = new float[16];
        tempVec2 = new float[2];
        this.context = context;
    }

    /**
     * Clears only the flag: the render target and needsRebuild are untouched, so the next
     * renderToCache redraws into the same target unless the size also changed.
     */
    public final void invalidateCache() {
        if (cacheValid) {
            cacheValid = false;
        }
    }

    // Sizes the cache to a snapped pixel area with the content's aspect ratio, capped at the max texture size.
    private boolean checkAndInitRenderCache() {
        int maxTextureSize = DeviceInfo.getMaxTextureSize(true);
        float width = this.width;
        float height = this.height;
        double ratio = width * 1.0 / height;
        // Example: 400x300 gives ratio 1.333 and area 120000, which snaps to 90000; acquireH =
        // (int) sqrt(67500) = 259 and acquireW = (int) (259 * 1.333) = 345.
        int area = SizeSnapper.snapToSize(Math.round(width * height));
        float acquireH = (int) Math.sqrt(area / ratio);
        float acquireW = (int) (acquireH * ratio);
        float maxSize = maxTextureSize;
        // The longer side is clamped to the max texture size and the other side rescaled by the
        // ratio; e.g. with a max of 2048 and ratio 2, a width of 2500 becomes 2048 by 1024.
        if (acquireW >= acquireH) {
            if (acquireW > maxSize) {
                acquireH = (int) (maxSize / ratio);
                acquireW = maxSize;
            }
        } else if (acquireH > maxSize) {
            acquireW = (int) (maxSize * ratio);
            acquireH = maxSize;
        }
        if (acquireW > maxSize || acquireH > maxSize) {
            BitmapToRawWriter.appendAndLogError(new StringBuilder().append("checkAndInitRenderCache: acquireW->").append(acquireW)
                    .append("acquireH->").append(acquireH).append(" maxGLTextureSize->"), maxTextureSize, logTag);
            return false;
        }
        // A zero width or height ends up here with a zero dimension, through NaN or infinity cast
        // to int, so the cache is not created.
        if (acquireW <= 0.0F || acquireH <= 0.0F) {
            Log.e(logTag, "checkAndInitRenderCache: w->" + acquireW + " h->" + acquireH);
            return false;
        }
        // An existing target is kept while its snapped area matches and its aspect is within 0.01,
        // so small resizes reuse the buffer; otherwise it is released before a new one is
        // acquired.
        if (renderTarget == null) {
            renderTarget = ((GlTargetFactory) context).acquire(1, Math.round(acquireW), Math.round(acquireH),
                    "null checkAndInitRenderCache 000");
            if (renderTarget == null) {
                Log.e(logTag, "checkAndInitRenderCache: create renderCache failed.");
                return false;
            }
        } else if (SizeSnapper.snapToSize(renderTarget.getArea()) != area
                || Math.abs(renderTarget.getAspectRatio() - ratio) > 0.01) {
            ((GlTargetFactory) context).release(renderTarget);
            renderTarget = null;
            renderTarget = ((GlTargetFactory) context).acquire(1, Math.round(acquireW), Math.round(acquireH),
                    "null checkAndInitRenderCache 222");
            if (renderTarget == null) {
                Log.e(logTag, "checkAndInitRenderCache: create renderCache failed 2.");
                return false;
            }
        }
        // Cleared only on success, so a failed attempt is retried on the next render.
        needsRebuild = false;
        return true;
    }

    /**
     * Redraws the cache only when it is invalid, then always blits the cached texture at the
     * viewport size; a missing or failed target skips the blit entirely.
     */
    public void renderToCache(FrameInfo frameReader, Viewport viewport) {
        if (!cacheValid) {
            // A target that exists but reports itself invalid is not rebuilt; it raises
            // IllegalStateException.
            if (renderTarget == null || renderTarget.isValid()) {
                boolean isReady = true;
                if (renderTarget == null || needsRebuild) {
                    isReady = checkAndInitRenderCache();
                }
                if (isReady) {
                    // 真正绘制
                    renderTarget.bind();
                    // Clears to color 0 so pixels the layer leaves undrawn do not keep an earlier
                    // frame's content.
                    DeviceInfo.clearColor(0);
                    renderTarget.clear();
                    // Requires the runtime instance to be a RenderPipeline, otherwise a
                    // ClassCastException; the next check throws when it has no layer.
                    RenderPipeline me = (RenderPipeline) (Object)this;
                    if (Boolean.valueOf(me.layer != null) instanceof Boolean && !Boolean.valueOf(me.layer != null)) {
                        throw new RuntimeException("");
                    }
                    RenderContext context = this.context;
                    FrameInfo frameInfo = renderTarget;
                    // onRender
                    final int w = frameInfo.getWidth();
                    final int h = frameInfo.getHeight();
                    // n counts the effects whose isReady() is false; only those are applied below,
                    // in list order.
                    int n = 0;
                    for (EffectLayer effect : me.effects) {
                        Objects.requireNonNull(effect);
                        if (!effect.isReady()) {
                            n++;
                        }
                    }
                    // With nothing to apply, the layer draws straight into the cache target with
                    // no scratch buffers.
                    if (n == 0) {
                        me.layer.draw(context, frameInfo, false, me.pending, 1.0f);
                    } else {
                        // Ping-pong chain: the layer draws into a scratch target, and each effect
                        // reads the previous texture and writes a new one, except the last, which
                        // writes into the cache. For n = 2 that is layer to A, A to B (A
                        // released), then B to cache (B released).
                        GlTargetFactory targetFactory = (GlTargetFactory) context;
                        RenderTarget srcETarget = targetFactory.acquire(1, w, h, "null onRender srcETarget");
                        me.layer.draw(targetFactory, srcETarget, false, me.pending, 1.0f);
                        int index = 0;
                        int size = me.effects.size();
                        for (int i = 0; i < size; i++) {
                            EffectLayer effect = me.effects.get(i);
                            Objects.requireNonNull(effect);
                            if (!effect.isReady()) {
                                if (index == n - 1) {
                                    effect.render(targetFactory, frameInfo, srcETarget.getTexture());
                                    targetFactory.release(srcETarget);
                                } else {
                                    RenderTarget oeTarget = targetFactory.acquire(1, w, h, "null onRender oeTarget");
                                    effect.render(targetFactory, oeTarget, srcETarget.getTexture());
                                    targetFactory.release(srcETarget);
                                    srcETarget = oeTarget;
                                }
                                // Stops once all n applicable effects have run, skipping the rest
                                // of the list.
                                if (++index >= n) {
                                    break;
                                }
                            }
                        }
                    }
                    // Set only after the whole chain has finished, so a throw part way leaves the
                    // cache marked invalid.
                    cacheValid = true;
                } else {
                    Log.e(logTag, "renderAtCache: init render cache fail.");
                    cacheValid = false;
                    return;
                }
            } else {
                throw new IllegalStateException("checkAndInitRenderCache: frame buffer init fail.");
            }
        }

        RenderOutput renderOutput = renderTarget.getTexture();
        Bounds bounds = renderOutput.bounds;
        float textureWidth = bounds.width;
        float textureHeight = bounds.height;

        Objects.requireNonNull(viewport);
        float viewportWidth = viewport.width;
        float viewportHeight = viewport.height;

        float left = 0.0F;
        float top = 0.0F;
        float center_x = left + viewportWidth / 2;
        float center_y = top + viewportHeight / 2;

        BlitProgram blitProgram = this.blitProgram;
        blitProgram.prepare();
        GLES20.glUseProgram(blitProgram.programId);

        blitProgram.attributes.enable();

        // The frame being drawn to sets the output size; with none, the renderer's own size is
        // rounded and used.
        int renderWidth = frameReader == null ? Math.round(this.width) : frameReader.getWidth();
        int renderHeight = (frameReader == null ? Math.round(this.height) : frameReader.getHeight());

        // quad corners: (left, bottom), (left, top), (right, bottom), (right, top)
        Matrix4Buffer vertices = blitProgram.vertices;
        // Vertices are in viewport pixels with the origin at the top left and y growing down, each
        // as (x, y, 0, 1).
        float bottom = top + viewportHeight;
        float right = left + viewportWidth;
        float[] values = vertices.values;
        values[0] = left;
        values[1] = bottom;
        values[2] = 0.0F;
        values[3] = 1.0F;
        values[4] = left;
        values[5] = top;
        values[6] = 0.0F;
        values[7] = 1.0F;
        values[8] = right;
        values[9] = bottom;
        values[10] = 0.0F;
        values[11] = 1.0F;
        values[12] = right;
        values[13] = top;
        values[14] = 0.0F;
        values[15] = 1.0F;
        ((Buffer) vertices.buffer.put(values)).position(0);

        TransformedQuad quad = blitProgram.quad;
        quad.applyTransform(renderOutput.bounds.width, renderOutput.bounds.height, 0, 0, textureWidth, textureHeight, 0, textureWidth / 2 + left, textureHeight / 2 + top);

        FrameQueue frameQueue = blitProgram.matrixStack;
        {
            frameQueue.reset();
            float mStartRotationDegree = 0;
            float mStartXRotationDegree = 0;
            float mStartYRotationDegree = 0;
            float[] mModelMatrix = this.modelMatrix;
            {
                float canvasTransformXDegree = 0;
                float canvasTransformYDegree = 0;
                // Net effect on a vertex is a translate, then a y flip: (x, y) becomes (x - w/2,
                // -(y - h/2)), so with 400x300 the top-left (0, 0) maps to (-200, 150), centered
                // with y up.
                Matrix.setIdentityM(mModelMatrix, 0);
                // 对称
                Matrix.scaleM(mModelMatrix, 0, 1.0F, -1.0F, 1.0F);
                Matrix.translateM(mModelMatrix, 0, -renderWidth / 2.0f, -renderHeight / 2.0f, 0.0f);

                // 旋转
                float[] modelMatrix = mModelMatrix;
                Matrix.translateM(modelMatrix, 0, center_x, center_y, 0.0f);
                Matrix.rotateM(modelMatrix, 0, mStartRotationDegree, 0.0f, 0.0f, 1.0f);
                Matrix.translateM(modelMatrix, 0, -center_x, -center_y, 0.0f);

                modelMatrix = mModelMatrix;
                Matrix.translateM(modelMatrix, 0, 0, top + viewportHeight / 2, 0.0f);
                Matrix.rotateM(modelMatrix, 0, mStartXRotationDegree, 1.0F, 0.0f, 0.0f);
                Matrix.translateM(modelMatrix, 0, 0, -(top + viewportHeight / 2), -0.0f);

                modelMatrix = mModelMatrix;
                Matrix.translateM(modelMatrix, 0, left + viewportWidth / 2, 0, 0.0f);
                Matrix.rotateM(modelMatrix, 0, mStartYRotationDegree, 0.0f, 1.0F, 0.0f);
                Matrix.translateM(modelMatrix, 0, -(left + viewportWidth / 2), 0, -0.0f);

                if (Math.abs(0) > 0.01f || Math.abs(0) > 0.01f) {
                    double radians_x = Math.toRadians(canvasTransformXDegree);
                    double radians_y = Math.toRadians(canvasTransformYDegree);
                    float tan_x = (float) Math.tan(radians_x);
                    float tan_y = (float) Math.tan(radians_y);
                    float[] mSkewMatrix2 = mModelMatrix;
                    float[][] placeHolder = FrameQueue.tempMatrices;
                    Matrix.setIdentityM(placeHolder[0], 0);
                    placeHolder[0][1] = tan_x;
                    placeHolder[0][4] = tan_y;
                    Matrix.translateM(mSkewMatrix2, 0, center_x, center_y, 0.0f);
                    System.arraycopy(mSkewMatrix2, 0, placeHolder[3], 0, 16);
                    Matrix.multiplyMM(mSkewMatrix2, 0, placeHolder[3], 0, placeHolder[0], 0);
                    Matrix.translateM(mSkewMatrix2, 0, -center_x, -center_y, 0.0f);
                }

                frameQueue.push(mModelMatrix);
            }

            //== calculate view metrix
            float z = (float) ((renderHeight / 2f) / Math.tan(Math.toRadians(22.5f)));
            float[] mViewMatrix = this.viewMatrix;
            {
                // z = (h/2) / tan(22.5°) puts the camera where a 45° vertical field of view spans
                // exactly renderHeight units at z = 0, so one unit is one pixel; for h = 300, z is
                // about 362.1.
                Matrix.setLookAtM(mViewMatrix, 0,
                        0f, 0.0f, z,
                        0f, 0f, -1f,
                        0f, 1f, 0f
                );
                float[] viewMatrix = mViewMatrix;
                frameQueue.push(viewMatrix);
            }

            //== calculate projection metrix
            float[] mProjectionMatrix = this.projectionMatrix;
            {
                // Near at z/2 and far at 2z bracket the z = 0 plane holding the quad, leaving room
                // for the tilts above without clipping.
                float drawNear = z / 2;
                float drawFar = z * 2;
                float viewAngle = 45f;
                Matrix.setIdentityM(mProjectionMatrix, 0);
                // Width over height of the output keeps pixels square in the projection.
                float ratio = renderWidth * 1.0f / renderHeight;
                Matrix.perspectiveM(mProjectionMatrix, 0, viewAngle, ratio, drawNear, drawFar);
                float[] projectionMatrix = mProjectionMatrix;
                frameQueue.push(projectionMatrix);
            }
        }

        blitProgram.opacity = 1.0F;
        blitProgram.premultiplied = false;
        // Covers the whole output frame rather than the viewport passed in.
        blitProgram.setViewport(0, 0, renderWidth, renderHeight);

        ShaderProgram shaderProgram = blitProgram;
        Objects.requireNonNull(shaderProgram);
        shaderProgram.setTexture("inputImageTexture", renderOutput);
        blitProgram.draw(frameReader);
        Objects.requireNonNull(blitProgram);
        // Unbinds the program so later GL calls do not run with the blit shader bound.
        GLES20.glUseProgram(0);
    }

    @Override
    public void setSize(float width, float height) {
        // Delegates so the change detection and cache invalidation stay in one place.
        ViewParamsUpdater.applySize(this, width, height);
    }

    @Override
    public String toString() {
        // Only renderCacheValid reflects live state; the other fields are fixed values.
        return this.getClass().getSimpleName() + "{" +
                "debugName='" + (String)null + '\'' +
                ", visible=" + true +
                ", renderCacheValid=" + cacheValid +
                ", tag=" + (String)null +
                '}';
    }
}
