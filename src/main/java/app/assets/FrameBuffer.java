package app.assets;

import android.opengl.GLES20;

public class FrameBuffer
{
    // Slots: 0 framebuffer, 1 colour texture, 2 renderbuffer, 3 previously bound framebuffer.
    public int[] ids;
    public int width;
    public int height;
    
    public FrameBuffer() {
        this.width = 0;
        this.height = 0;
    }
    
    /**
     * Returns the glGetError value after binding, 0 on success, or -1. A size change frees the old
     * objects so they are recreated at the new size. Needs the GL context current on this thread.
     */
    public int bind(final int width, final int height) {
        if (this.width != width || this.height != height) {
            this.release();
            this.width = width;
            this.height = height;
        }
        int n;
        if (this.ids == null) {
            GLES20.glGenFramebuffers(1, this.ids = new int[4], 0);
            GLES20.glGenTextures(1, this.ids, 1);
            GLES20.glBindTexture(3553, this.ids[1]);
            // Storage is allocated empty, as RGBA with unsigned bytes, width by height.
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
            // Linear filtering without mipmaps and clamp-to-edge wrapping keep a non-power-of-two
            // texture complete in OpenGL ES 2.0.
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // Slot 3 records the framebuffer bound before this call.
            GLES20.glGetIntegerv(36006, this.ids, 3);
            GLES20.glBindFramebuffer(36160, this.ids[0]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.ids[1], 0);
            n = GLES20.glGetError();
        }
        else {
            GLES20.glGetIntegerv(36006, this.ids, 3);
            if (this.ids == null) {
                return -1;
            }
            GLES20.glBindFramebuffer(36160, this.ids[0]);
            n = GLES20.glGetError();
        }
        return n;
    }
    
    public void release() {
        if (this.ids != null) {
            try {
                GLES20.glDeleteFramebuffers(1, this.ids, 0);
                GLES20.glDeleteTextures(1, this.ids, 1);
                // Slot 2 is deleted only when positive; bind never fills it, so it stays 0 here.
                if (this.ids[2] > 0) {
                    GLES20.glDeleteRenderbuffers(1, this.ids, 2);
                }
            }
            catch (Exception ex) {}
            // Cleared even if deletion threw, so the next bind generates fresh objects.
            this.ids = null;
        }
    }
}
