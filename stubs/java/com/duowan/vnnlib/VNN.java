/* Stand-in for the VNN native face/segment library com.duowan.vnnlib (not served by any registry): image and image-array holders only; no native model runs. */
package com.duowan.vnnlib;

public class VNN {
    public static class VNN_Image {
        public int width;
        public int height;
        public byte[] data;
        /** 方向格式 */
        public long ori_fmt;
        /** 像素格式: 4 = NV21/YUV, 6 = RGBA */
        public int pix_fmt;
        public int mode_fmt;
        /** 图像在原图中的位置 left, top, right, bottom（0..1） */
        public float[] rect = new float[]{0f, 0f, 1f, 1f};
    }

    public static class VNN_ImageArr {
        public int imgsNum;
        public VNN_Image[] imgsArr = new VNN_Image[0];
    }
}
