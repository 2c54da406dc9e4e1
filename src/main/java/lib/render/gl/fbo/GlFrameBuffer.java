package lib.render.gl.fbo;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.gl.filter2.FrameBuffer;
import app.render.gl.frame.FrameInfo;
import lib.gl.DeviceInfo;

/**
 * 池化的离屏帧缓冲：obtain 取一个指定尺寸的（优先复用），recycle 还回去。作为绘制目标使用，可读回像素。
 * 只能在 GL 线程上使用。
 */
public class GlFrameBuffer extends FrameInfo {

    private static final int MAX_POOLED = 4;
    private static final List<GlFrameBuffer> pool = new ArrayList<>();

    public final FrameBuffer frameBuffer = new FrameBuffer();
    public GlFrameBuffer(int width, int height) {
        super(width, height);
    }

    /**
     * A frame buffer of the size, created now if none is pooled. Null for a bad size or when GL
     * cannot make one.
     */
    public static GlFrameBuffer obtain(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        synchronized (pool) {
            for (int i = 0; i < pool.size(); i++) {
                GlFrameBuffer fb = pool.get(i);
                if (fb.width == width && fb.height == height) {
                    pool.remove(i);
                    return fb;
                }
            }
        }
        GlFrameBuffer fb = new GlFrameBuffer(width, height);
        if (!fb.frameBuffer.create(width, height, false)) {
            return null;
        }
        fb.frameBuffer.unbind();
        return fb;
    }

    /**
     * Returns a frame buffer to the pool; beyond the pool size it is deleted.
     */
    public static void recycle(GlFrameBuffer fb) {
        if (fb == null) {
            return;
        }
        synchronized (pool) {
            if (pool.size() < MAX_POOLED && !pool.contains(fb)) {
                pool.add(fb);
                return;
            }
        }
        fb.frameBuffer.release();
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public int getFrameBufferId() {
        return frameBuffer.frameBufferId;
    }

    public int getTextureId() {
        return frameBuffer.getTexture();
    }

    /**
     * Reads a rectangle of this frame buffer into a new bitmap, then restores the binding.
     */
    public Bitmap readBitmap(int x, int y, int width, int height) {
        frameBuffer.bind(this.width, this.height);
        Bitmap bitmap = DeviceInfo.readPixels(x, y, width, height);
        frameBuffer.unbind();
        return bitmap;
    }
}
