/*
 * Forwards each buffer and method to TextureUtils and adds no logic of its own. vertexBuffer,
 * cubeBuffer and FULL_BUFFER all refer to the one CUBE_BUFFER object. A caller that moves the
 * position or limit of one of them therefore changes it for all three.
 */
package lib.shader;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * 着色器与缓冲的常用工具，实际工作交给 TextureUtils；这里是同样一套全屏四边形缓冲和读取、编译方法的另一组名字。
 */
public class GlShaderUtils {

    /** Full-screen quad positions (triangle strip, two floats per vertex). */
    public static final FloatBuffer vertexBuffer = TextureUtils.CUBE_BUFFER;
    /**
     * Alias of the same buffer object as vertexBuffer, not a copy.
     */
    public static final FloatBuffer cubeBuffer = TextureUtils.CUBE_BUFFER;
    public static final FloatBuffer FULL_BUFFER = TextureUtils.CUBE_BUFFER;
    /** Texture coordinates matching the quad. */
    public static final FloatBuffer texCoordBuffer = TextureUtils.TEXTURE_BUFFER;
    /** Texture coordinates upside down. */
    public static final FloatBuffer flippedTextureBuffer = TextureUtils.FLIPPED_TEXTURE_BUFFER;

    public static FloatBuffer createFloatBuffer(float[] data) {
        return TextureUtils.createFloatBuffer(data);
    }

    /**
     * New 4x4 identity matrix.
     */
    public static float[] newMatrix() {
        return TextureUtils.newIdentityMatrix();
    }

    public static String readRawResource(int rawId) {
        return TextureUtils.readResourceText(rawId, true);
    }

    /**
     * Does the same as readRawResource: both call readResourceText with the same arguments, so
     * either name may be used.
     */
    public static String readShader(int rawId) {
        return TextureUtils.readResourceText(rawId, true);
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return TextureUtils.createProgram(vertexSource, fragmentSource);
    }

    public static int loadTexture(Bitmap bitmap) {
        return TextureUtils.loadTexture(bitmap);
    }
}
