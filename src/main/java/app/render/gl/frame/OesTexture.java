/*
 * Wraps one external OES texture id: init generates it and sets linear filtering with
 * clamp-to-edge wrapping, getId returns it, and release deletes it and resets the id to 0. Each of
 * these calls needs a current GL context on the calling thread.
 */
package app.render.gl.frame;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

/**
 * GL_TEXTURE_EXTERNAL_OES 纹理，给 SurfaceTexture（视频解码、相机）输出用。必须在 GL 线程上创建和释放。
 */
public class OesTexture {

    private static final String TAG = "OesTexture";

    public int id = 0;
    public String name;

    /**
     * Creates the texture. name only labels log lines and may be null. Returns false if GL
     * gave no texture.
     */
    public boolean init(String name) {
        this.name = name;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // On failure id stays 0, so a later release does nothing.
        id = ids[0];
        if (id == 0) {
            Log.e(TAG, "init: glGenTextures failed " + name);
            return false;
        }
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, id);
        // External textures accept only nearest or linear filtering without mipmaps, and
        // clamp-to-edge wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Unbinding keeps later external-texture calls from changing this texture.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return true;
    }

    public int getId() {
        return id;
    }

    public void release() {
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            // Resetting the id makes a second release a no-op instead of deleting an id GL may
            // have handed out again.
            id = 0;
        }
    }
}
