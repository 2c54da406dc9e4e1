/*
 * Carries one face's landmarks, image size, rotation and center, plus a triangle mesh that
 * FaceRenderer draws in a second pass only when needsTransform finds an angle other than 0 or a
 * center away from (0.5, 0.5).
 */
package app.face.reshape2;

import android.graphics.PointF;
import android.util.Size;

/**
 * 捕获人脸大小，欧拉角，关键点等信息
 */
public class FaceData {

    public PointF[] points;
    /**
     * 人脸图片的大小
     */
    public Size size;
    public float angle = 0.0f;
    public float[] center = new float[2];

    public boolean needsTransform() {
        return Math.abs(this.angle - 0.0f) > 1.0E-5f || Math.abs(this.center[0] - 0.5f) > 1.0E-5f || Math.abs(this.center[1] - 0.5f) > 1.0E-5f;
    }

    /**
     * Maps pixels to [-1,1] with y flipped: in a 200x100 size, (150,25) becomes (0.5,0.5).
     */
    public final PointF normalizePoint(PointF pointF, Size size) {
        float width = size.getWidth() / 2.0f;
        float height = size.getHeight() / 2.0f;
        return new PointF((pointF.x - width) / width, (height - pointF.y) / height);
    }

    public float[] xCoords;
    public float[] yCoords;
    public short[] triangles;
}
