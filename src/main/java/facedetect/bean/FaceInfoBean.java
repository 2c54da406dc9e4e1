package facedetect.bean;

import android.graphics.RectF;

/**
 * One detected face: its box, 106 landmark x,y pairs (212 floats) and the tilt in degrees.
 * detect106 tells which landmark rule the crop code uses for this face.
 */
public class FaceInfoBean {
    public RectF rectF;
    public float[] landmark;
    public float angle;
    public boolean detect106;

    public FaceInfoBean() {
        rectF = new RectF();
        landmark = new float[212];
    }

    public FaceInfoBean(RectF rectF, float[] landmark, float angle, boolean detect106) {
        this.rectF = rectF;
        this.landmark = landmark;
        this.angle = angle;
        this.detect106 = detect106;
    }

    public RectF getRectF() {
        return rectF;
    }

    public float[] getLandmark() {
        return landmark;
    }

    public float getAngle() {
        return angle;
    }

    public boolean getDetect106() {
        return detect106;
    }
}
