/*
 * Renders a dispersion animation frame by frame and saves each frame as a PNG under savePath. When
 * all frames are done, it encodes the PNGs into a video whose encoding result goes to
 * GifExportListener. Each frame is drawn by DispersionRenderer into a texture and read back
 * through a temporary framebuffer. It is then flipped into a Bitmap, saved, and reported to the
 * main thread through ExportProgressTask. The GL calls assume a current GL context on the thread
 * that runs this.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;

import animate.render.DispersionRenderer;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import app.video.VideoEncoder;
import base.text.StringBuilderUtil;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import lib.shader.GlShaderUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Objects;

public final class FrameExporter implements Runnable {
    public final TemplateCallback host;
    public final int width, height;
    public final String savePath;

    @Override
    public final void run() {
        int width = this.width;
        int height = this.height;
        Objects.requireNonNull(host);
        // time advances by 33 per frame from 0 while below 1000, giving 31 frames at 0, 33, up to
        // 990. These values also name the files, for example 33.png.
        int interval = 33;
        ArrayList<String> paths = new ArrayList<>(100);
        DispersionRenderer dispersionRenderer = new DispersionRenderer(host.activity.binding.surfaceView);
        // flipped and the explicit width and height are set on the renderer before the frames are
        // drawn at export size.
        dispersionRenderer.flipped = true;
        TestPriviViaActivity activity = host.activity;
        dispersionRenderer.load(activity.project.params, activity.imagePath, activity.maskPath);
        dispersionRenderer.width = width;
        dispersionRenderer.height = height;
        // The source bitmap is uploaded once and reused for every frame; it is deleted after the
        // loop.
        int bitmapTexture = GlShaderUtils.loadTexture(activity.sourceBitmap);
        long time = 0;
        // startTime grows by 0.165/24 times 3000000 each frame, about 20625, and is the time
        // passed to renderFrame.
        float startTime = 0f;
        while (time < 1000) {
            int texture = dispersionRenderer.renderFrame(bitmapTexture, startTime);
            int[] handle = new int[1];
            GLES20.glGenFramebuffers(1, handle, 0);
            int[] current = new int[1];
            // The framebuffer bound before this frame is saved so it can be restored after the
            // readback.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, current, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, handle[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
            int glError = GLES20.glGetError();
            Bitmap bitmap = null;
            // Pixels are read only if attaching the texture raised no GL error; otherwise bitmap
            // stays null.
            if (glError == GLES20.GL_NO_ERROR) {
                int[] pixelArray = new int[width * height];
                int[] flippedPixelArray = new int[width * height];
                IntBuffer pixelBuffer = IntBuffer.wrap(pixelArray);
                pixelBuffer.position(0);
                try {
                    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                    // flip the rows vertically and swap the red and blue channels
                    for (int i = 0; i < height; i++) {
                        int t = i * width;
                        // Row i is written to row height-i-1. For example, with height 4, row 0
                        // lands at offset 3*width, which turns the bottom-up GL rows into top-down
                        // bitmap rows.
                        int b = (height - i - 1) * width;
                        for (int j = 0; j < width; j++) {
                            int pixel = pixelArray[t + j];
                            flippedPixelArray[b + j] = pixel & -16711936
                                    | ((pixel << 16) & 0x00FF0000) | ((pixel >> 16) & 0x000000FF);
                        }
                    }
                    bitmap = Bitmap.createBitmap(flippedPixelArray, width, height, Bitmap.Config.ARGB_8888);
                } catch (GLException e) {
                    // the frame is left without a bitmap
                }
            }
            // The texture is detached, the old binding restored and the temporary framebuffer
            // deleted on every frame, whether or not the readback worked.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, current[0]);
            GLES20.glDeleteFramebuffers(1, handle, 0);
            String path = StringBuilderUtil.builderOf(savePath).append(File.separator).append(time).append(".png").toString();
            ImageUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
            if (bitmap != null) {
                bitmap.recycle();
            }
            // The path is added to the list even for a frame whose bitmap was null.
            paths.add(path);
            startTime += 0.165f / 24 * 3000000L;
            // Progress is posted to the main thread with total 1000, matching the loop bound on
            // time.
            ThreadUtil.runDelayedOnMain(new ExportProgressTask(host, time, 1000), 0);
            time += interval;
        }
        GLES20.glDeleteTextures(1, new int[]{bitmapTexture}, 0);
        dispersionRenderer.release();
        VideoEncoder videoEncoder = new VideoEncoder();
        // The encoder uses 30 fps when getTotalMemory() divided by 1E9 is over 3.5, otherwise 24.
        // For example, a value of 4E9 gives 4.0 and therefore 30.
        int fps = ImageUtils.getTotalMemory() / 1E9f > 3.5f ? 30 : 24;
        videoEncoder.listener = new GifExportListener(host);
        // Encoding runs only after the renderer and texture are released, using the file list in
        // frame order.
        videoEncoder.encode(paths, width, height, fps, true);
    }

    public FrameExporter(TemplateCallback host, int width, int height, String savePath) {
        this.host = host;
        this.width = width;
        this.height = height;
        this.savePath = savePath;
    }
}
