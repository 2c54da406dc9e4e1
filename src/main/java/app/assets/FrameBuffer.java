/*
 * Wraps a GLES framebuffer with one RGBA colour texture as its attachment, created on the first
 * bind and recreated whenever the requested size changes. bind must run on a thread with a current
 * GL context. It leaves this framebuffer bound and returns the glGetError code, where 0 means no
 * error was recorded. release deletes the GL objects and clears ids, so the next bind builds them
 * again.
 */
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
    
    public int bind(final int width, final int height) {
        // A size change deletes the old objects so the texture is reallocated at the new size,
        // e.g. moving from 640x480 to 1280x720 regenerates everything below.
        if (this.width != width || this.height != height) {
            this.release();
            this.width = width;
            this.height = height;
        }
        int n;
        if (this.ids == null) {
            // Allocates the four slots here; slot 2 is never generated and stays 0, so release
            // skips deleting a renderbuffer.
            GLES20.glGenFramebuffers(1, this.ids = new int[4], 0);
            GLES20.glGenTextures(1, this.ids, 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.ids[1]);
            // Null data reserves uninitialised storage of width*height*4 bytes, e.g. 3,686,400
            // bytes for 1280x720.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Stores the queried integer in slot 3 before this framebuffer is bound.
            GLES20.glGetIntegerv(36006, this.ids, 3);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.ids[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.ids[1], 0);
            n = GLES20.glGetError();
        }
        else {
            GLES20.glGetIntegerv(36006, this.ids, 3);
            if (this.ids == null) {
                return -1;
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.ids[0]);
            n = GLES20.glGetError();
        }
        return n;
    }
    
    /**
     * Does nothing when ids is already null, so calling it twice is harmless.
     */
    public void release() {
        if (this.ids != null) {
            try {
                GLES20.glDeleteFramebuffers(1, this.ids, 0);
                GLES20.glDeleteTextures(1, this.ids, 1);
                // Only a positive name in slot 2 is passed to glDeleteRenderbuffers.
                if (this.ids[2] > 0) {
                    GLES20.glDeleteRenderbuffers(1, this.ids, 2);
                }
            }
            catch (Exception ex) {}
            // Cleared even if a delete call threw, so the next bind recreates every object.
            this.ids = null;
        }
    }
}
