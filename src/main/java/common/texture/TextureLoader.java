package common.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.gl.util.TextureUtils;

/**
 * 位图上传为纹理：已有纹理时原地替换内容，没有时新建。
 */
public class TextureLoader {

    /**
     * Uploads bitmap into texture when texture is a live id (> 0), else into a new texture.
     * Returns the texture id, or the given id unchanged for a null or recycled bitmap. With
     * recycle the bitmap is recycled after the upload.
     */
    public static int loadTexture(Bitmap bitmap, int texture, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return texture;
        }
        if (texture <= 0) {
            return TextureUtils.loadTexture(bitmap, recycle);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return texture;
    }
}
