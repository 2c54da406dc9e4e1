package app.media.render.gl.filter.base;

import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * 直接内存（native order）缓冲的创建，传给 GL 的 uniform / attribute 数组用。
 */
public class BufferUtils {

    public static FloatBuffer createFloatBuffer(float[] data) {
        return TextureUtils.createFloatBuffer(data);
    }
}
