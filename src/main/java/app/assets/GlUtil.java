/*
 * Re-exports the TextureUtils identity matrix under three names, together with its FloatBuffer
 * helper. All three fields refer to one array, so a write through one changes the others.
 */
package app.assets;

import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * 矩阵常量和 FloatBuffer 创建（同 TextureUtils）。
 */
public class GlUtil {

    public static final float[] IDENTITY_MATRIX = TextureUtils.IDENTITY_MATRIX;
    public static final float[] identityMatrix = TextureUtils.IDENTITY_MATRIX;
    /** Default texture matrix: identity. */
    public static final float[] textureMatrix = TextureUtils.IDENTITY_MATRIX;

    public static FloatBuffer createFloatBuffer(float[] data) {
        return TextureUtils.createFloatBuffer(data);
    }
}
