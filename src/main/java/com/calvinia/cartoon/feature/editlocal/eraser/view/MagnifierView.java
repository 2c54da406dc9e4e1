/*
 * Shows the magnifier: a translucent SurfaceView stacked above the window that renders a given GL
 * texture, with a placeholder bitmap bound as a second texture, and a CircleColorView placed over
 * it as the cursor ring. Surface events go to a MagnifierSurfaceCallback built with this view,
 * setSurface stores the Surface, and updateSource wraps that Surface in a new EglSurface on an
 * EglCore passed in or kept from an earlier call. drawTexture does nothing until updateSource has
 * built a renderer, and it dereferences shaderProgram, which must be assigned before the first
 * draw.
 */
package com.calvinia.cartoon.feature.editlocal.eraser.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.editlocal.filter.JyiWidthRangeFilter;
import eraser.magnifier.MagnifierRadiusRunnable;
import eraser.magnifier.MagnifierSurfaceCallback;
import app.util.DisplayUtil;
import common.helper.BitmapToRawWriter;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.util.TextureUtils;

import java.nio.FloatBuffer;

public class MagnifierView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Placeholder texture id, -1 until drawTexture uploads it while its context is current.
     */
    public int textureId = -1;
    /**
     * Kept so that updateSource with isBackup true can rebuild the renderer without being passed a
     * core.
     */
    public EglCore sourceTexture;
    public EglSurface eglRenderer;
    public SurfaceHolder holder;
    public Surface surface;
    public SurfaceView surfaceView;
    public JyiWidthRangeFilter shaderProgram;
    public FeatureRenderView featureView;
    public CircleColorView circleView;

    public MagnifierView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView = new SurfaceView(getContext());
        // Putting the surface above the window and using a translucent format lets the alpha-zero
        // clear in drawTexture leave the area around the drawn quad see-through.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        holder = surfaceView.getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        addView(surfaceView, frameLayoutParams);
        holder.addCallback(new MagnifierSurfaceCallback(this));

        circleView = new CircleColorView(getContext());
        // The ring starts at 50 dp, then the posted runnable below receives a 25 dp radius; the
        // colors can be set after addView because CircleColorView reads its fields on every draw.
        LayoutParams layoutParams = new LayoutParams(DisplayUtil.dpToPx(50.0F), DisplayUtil.dpToPx(50.0F));
        addView(circleView, layoutParams);
        circleView.outlineColor = 0x77007cff;
        circleView.outlineWidth = DisplayUtil.dpToPx(3.0F);
        circleView.fillColor = 0x77007cff;

        // post defers the MagnifierRadiusRunnable until the message queue runs it, after this
        // constructor returns.
        setOffsetBigViewRadius(DisplayUtil.dpToPx(25.0F));
    }

    /**
     * updateSource wraps whatever Surface is stored here when it runs, so this has to be called
     * first.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * With isBackup true the argument is ignored and the kept core is reused; with false the kept
     * core is replaced by eglCore. Nothing happens before setOtherSurfaceView has supplied a view,
     * or when there is neither a new nor a kept core; exceptions are printed and not rethrown.
     */
    public void updateSource(EglCore eglCore, boolean isBackup) {
        try {
            if (featureView == null) {
                return;
            }

            if (eglCore == null && this.sourceTexture == null) {
                return;
            }

            // The previous EglSurface is released before its replacement is created, so at most
            // one is live on the Surface.
            if (eglRenderer != null) {
                //释放显存
                eglRenderer.release();
            }
            if (!isBackup) {
                this.sourceTexture = eglCore;
            }
            this.eglRenderer = new EglSurface(this.sourceTexture, surface, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SurfaceHolder getHolder() {
        return holder;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * index is a GL texture id, not a position in a list; it is drawn as a full quad with identity
     * matrices and shown with swapBuffers.
     */
    public void drawTexture(final int index) {
        if (eglRenderer == null) {
            return;
        }
        // The context has to be current on this thread before the placeholder upload and every GL
        // call below.
        eglRenderer.makeCurrent();

        if (textureId == -1) {
            textureId = TextureUtils.loadTexture(BitmapFactory.decodeResource(getResources(), R.drawable.background_eraser_mask_placeholder));
        }

        // The viewport follows the SurfaceView's current pixel size, so a resize is picked up on
        // the next draw.
        GLES20.glViewport(0, 0, getSurfaceView().getWidth(), getSurfaceView().getHeight());
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // source texture on unit 0, mask texture on unit 1
        FloatBuffer texCoords = TextureUtils.texCoordsBuffer;
        FloatBuffer vertexBuffer = TextureUtils.vertexBuffer;
        // Default coordinates are used when the shared texCoordsBuffer has not been set.
        FloatBuffer texBuffer = texCoords == null ? TextureUtils.defaultTexCoordsBuffer : texCoords;
        float[] matrix = TextureUtils.identityMatrix;
        GLES20.glUseProgram(shaderProgram.program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, index);
        // The helper is given unit value 0 for textureLocation, matching index on GL_TEXTURE0, and
        // the placeholder id to bind on GL_TEXTURE1.
        BitmapToRawWriter.setUniformAndBindTexture(shaderProgram.textureLocation, 0,
                GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(shaderProgram.texture2Location, 1);
        GLES20.glUniformMatrix4fv(shaderProgram.vertexMatrixLocation, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(shaderProgram.texMatrixLocation, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(shaderProgram.positionLocation);
        // A stride of 8 bytes is two floats, matching the size-2 attribute, so vertices are packed
        // x,y pairs.
        GLES20.glVertexAttribPointer(shaderProgram.positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.texCoordLocation);
        GLES20.glVertexAttribPointer(shaderProgram.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(shaderProgram.positionLocation);
        GLES20.glDisableVertexAttribArray(shaderProgram.texCoordLocation);
        // Unbinding the texture and program leaves neutral state for later draws on the same
        // context.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        eglRenderer.swapBuffers();
    }

    /**
     * In this view the field is only checked for null in updateSource.
     */
    public void setOtherSurfaceView(FeatureRenderView featureView) {
        this.featureView = featureView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOffsetBigViewRadius(int offsetBigViewRadius) {
        post(new MagnifierRadiusRunnable(this, offsetBigViewRadius));
    }
}
