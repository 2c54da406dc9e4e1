package app.render.gl.frame;

import android.opengl.GLES20;

/**
 * 绘制目标：一块有宽高的帧缓冲。bind 之后的绘制都画到它上面，视口为整块。
 */
public abstract class FrameInfo {

    public int width;
    public int height;

    protected FrameInfo() {
    }

    protected FrameInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** GL frame buffer id, 0 for the window. */
    public abstract int getFrameBufferId();

    /**
     * Binds the frame buffer and sets the viewport to all of it.
     */
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFrameBufferId());
        GLES20.glViewport(0, 0, getWidth(), getHeight());
    }

    /**
     * Clears the bound target to transparent black.
     */
    public void clear() {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public int getArea() {
        return getWidth() * getHeight();
    }

    /**
     * Width over height; 0 for an empty target.
     */
    public float getAspectRatio() {
        return getHeight() == 0 ? 0f : getWidth() * 1.0f / getHeight();
    }
}
