package lib.gl;

import android.opengl.GLES20;

/**
 * 相机帧与分割结果用的单通道纹理：生成 id 写进 ids[0]，分配 width x height 的存储。
 * 需要当前线程有 GL 上下文。
 */
public class FileUtils {

    private static void allocate(int width, int height, int[] ids, int target, int format) {
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 单字节行对齐，宽度不是 4 的倍数时也能按行上传
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(target, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(target, 0);
    }

    /** 亮度（Y）平面 */
    public static void createTexture(int width, int height, int[] ids, int target) {
        allocate(width, height, ids, target, GLES20.GL_LUMINANCE);
    }

    /** 色度（U 或 V）平面，通常是亮度平面的一半宽高 */
    public static void createChromaTexture(int width, int height, int[] ids, int target) {
        allocate(width, height, ids, target, GLES20.GL_LUMINANCE);
    }

    /** 分割蒙版，单通道 */
    public static void createMaskTexture(int width, int height, int[] ids, int target) {
        allocate(width, height, ids, target, GLES20.GL_LUMINANCE);
    }
}
