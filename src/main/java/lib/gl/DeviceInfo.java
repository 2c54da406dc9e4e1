package lib.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.gl.util.TextureUtils;

/**
 * GL 设备能力与常用小操作：最大纹理尺寸、按 ARGB 颜色清屏、读回像素。GL 调用都要在有当前上下文的线程上。
 */
public class DeviceInfo {

    /** Used when no context is current to ask; every ES 2 device supports it. */
    public static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;

    private static int maxTextureSize = 0;

    /** Texture matrices (column-major 4x4): identity, and turns about the texture centre. */
    public static final float[] defaultMatrix = TextureUtils.newIdentityMatrix();
    public static final float[] rotation90Matrix = rotationMatrix(0f, 1f, 1f, 0f);
    public static final float[] rotation180Matrix = rotationMatrix(-1f, 0f, 1f, 1f);

    /**
     * Rotation with the given cosine and sine, then translation (tx, ty) so (0.5, 0.5) stays put.
     */
    private static float[] rotationMatrix(float cos, float sin, float tx, float ty) {
        float[] m = TextureUtils.newIdentityMatrix();
        m[0] = cos;
        m[1] = sin;
        m[4] = -sin;
        m[5] = cos;
        m[12] = tx;
        m[13] = ty;
        return m;
    }

    /**
     * GL_MAX_TEXTURE_SIZE of the current context, asked once and kept. With query false the kept
     * value (or the default) is returned without asking GL.
     */
    public static synchronized int getMaxTextureSize(boolean query) {
        if (maxTextureSize <= 0 && query) {
            int[] value = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, value, 0);
            if (value[0] > 0) {
                maxTextureSize = value[0];
            }
        }
        return maxTextureSize > 0 ? maxTextureSize : DEFAULT_MAX_TEXTURE_SIZE;
    }

    /**
     * Sets the clear color from an ARGB int; does not clear.
     */
    public static void clearColor(int argb) {
        GLES20.glClearColor(((argb >> 16) & 0xff) / 255f, ((argb >> 8) & 0xff) / 255f,
                (argb & 0xff) / 255f, ((argb >>> 24) & 0xff) / 255f);
    }

    /**
     * Reads a rectangle of the bound frame buffer into a new bitmap, bottom row first as GL
     * stores it.
     */
    public static Bitmap readPixels(int x, int y, int width, int height) {
        if (x == 0 && y == 0) {
            return TextureUtils.readBitmap(width, height, false);
        }
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        java.nio.ByteBuffer pixels = java.nio.ByteBuffer.allocateDirect(width * height * 4)
                .order(java.nio.ByteOrder.nativeOrder());
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.position(0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    /**
     * Largest width or height the H.264 encoder takes, or the texture limit when
     * no encoder can be asked. forceQuery is kept for callers; the answer is not cached.
     */
    public static int getMaxVideoSize(boolean forceQuery) {
        int max = 0;
        try {
            android.media.MediaCodecList list = new android.media.MediaCodecList(android.media.MediaCodecList.REGULAR_CODECS);
            for (android.media.MediaCodecInfo info : list.getCodecInfos()) {
                if (!info.isEncoder()) continue;
                for (String type : info.getSupportedTypes()) {
                    if (!"video/avc".equalsIgnoreCase(type)) continue;
                    android.media.MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps != null) {
                        max = Math.max(max, Math.max(caps.getSupportedWidths().getUpper(), caps.getSupportedHeights().getUpper()));
                    }
                }
            }
        } catch (Throwable e) {
            max = 0;
        }
        if (max <= 0) {
            max = Math.max(getMaxTextureSize(false), 1920);
        }
        return max;
    }
}
