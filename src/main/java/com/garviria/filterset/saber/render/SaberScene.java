/*
 * Composes one frame of the saber test page. The scene keeps its own copy of the parameters in a
 * SaberBean. On first draw it creates a SaberRender and a TextureProgram and uploads the image.
 * Each draw then rebuilds the mesh for the given time, renders the glow offscreen, draws the image
 * into the target buffer and adds the glow on top. setEdgeContour writes the contour and its size
 * into the FSSaberManager singleton, which draw reads back. release deletes the GL objects, and a
 * later draw recreates them.
 */
package com.garviria.filterset.saber.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.garviria.filterset.saber.FSSaberManager;
import com.garviria.filterset.saber.bean.SaberBean;
import com.garviria.filterset.saber.bean.SaberParamBean;

import java.util.ArrayList;

import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

/**
 * 光剑测试页的一帧：先画图片，再把 SaberRender 画好的光加色叠上去。预览、视频导出、GIF 导出共用；
 * 每个实例属于一个 GL 上下文，只在那个线程上调用。
 */
public class SaberScene {
    public final Context context;
    public final Bitmap image;
    /**
     * Never replaced, only given new params, so SaberRender keeps holding the same bean.
     */
    public final SaberBean saberBean = new SaberBean();
    public SaberRender saberRender;
    public TextureProgram textureProgram;
    public int imageTexture;

    public SaberScene(Context context, Bitmap image, SaberParamBean params) {
        this.context = context;
        this.image = image;
        setParams(params);
    }

    public void setParams(SaberParamBean params) {
        if (params != null) {
            // Cloned so later edits to the caller's object do not change this scene until
            // setParams is called again. null keeps the previous params.
            saberBean.setParams(params.clone());
        }
    }

    /**
     * The picture has no cut-out here, so the light runs round its edge: the contour is the border
     * of a width x height frame, inset by the saber's half width.
     */
    public static void setEdgeContour(int width, int height, float inset) {
        ArrayList<PointF> points = new ArrayList<>();
        // Walks the inset border one way round in y-down coordinates: the top edge left to right,
        // the right edge downward, the bottom right to left, then the left edge upward, every 8
        // px. Each run stops before the next corner so corners are not repeated. Example: 100x60
        // with inset 10 gives l=10, t=10, r=90, b=50. That yields 10 top points (x = 10..82), 5
        // right, 10 bottom and 5 left, 30 in total.
        float l = inset, t = inset, r = width - inset, b = height - inset;
        int step = 8;
        for (float x = l; x < r; x += step) points.add(new PointF(x, t));
        for (float y = t; y < b; y += step) points.add(new PointF(r, y));
        for (float x = r; x > l; x -= step) points.add(new PointF(x, b));
        for (float y = b; y > t; y -= step) points.add(new PointF(l, y));
        // Process-wide state. Every scene's draw reads this width and height in place of its own
        // output size.
        FSSaberManager manager = FSSaberManager.getInstance();
        manager.contoursPointF = points;
        manager.width = width;
        manager.height = height;
    }

    /** Draws the frame at timeMs into frame buffer frameBufferId (0 is the window surface). */
    public void draw(long timeMs, int frameBufferId, int width, int height) {
        // GL objects are created lazily on the calling thread, which must have this scene's
        // context current.
        if (saberRender == null) {
            saberRender = new SaberRender(context);
            saberRender.setSaberBean(saberBean);
            saberRender.initResIfNeeded();
            textureProgram = new TextureProgram();
        }
        // 0 means not uploaded. A null or recycled bitmap leaves it at 0, and the upload is tried
        // again on the next frame.
        if (imageTexture <= 0 && image != null && !image.isRecycled()) {
            imageTexture = TextureUtils.loadTexture(image, false);
        }
        FSSaberManager manager = FSSaberManager.getInstance();
        // The mesh is built in contour coordinates. It uses the manager's size when setEdgeContour
        // stored a positive one, otherwise the output size.
        saberBean.updateMeshData(timeMs, manager.width > 0 ? manager.width : width, manager.height > 0 ? manager.height : height);
        saberRender.changeSize(width, height);
        saberRender.setTime(timeMs);
        // SaberRender ignores its input texture.
        saberRender.draw(-1);

        // SaberRender.draw unbinds its own buffer, so the target is bound and the viewport set
        // again before compositing.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, width, height);
        textureProgram.drawTexture(null, TextureUtils.FLIPPED_TEXTURE_BUFFER, null, null, imageTexture, true);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Adds the premultiplied glow onto the image. Transparent parts of the glow add nothing.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        textureProgram.drawTexture(null, null, null, null, saberRender.getRenderTexture(), false);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void release() {
        if (saberRender != null) {
            saberRender.release();
            saberRender = null;
        }
        if (textureProgram != null) {
            GLES20.glDeleteProgram(textureProgram.programId);
            textureProgram = null;
        }
        // Reset to 0 so a later draw uploads the image again if the bitmap is still usable.
        if (imageTexture > 0) {
            TextureUtils.deleteTexture(imageTexture);
            imageTexture = 0;
        }
    }
}
