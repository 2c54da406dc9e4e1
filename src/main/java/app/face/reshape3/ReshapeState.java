/*
 * Holds 58 reshape values per axis, read by FaceReshaper; the boolean constructor fills both with
 * 0.5, the no-arg one leaves them null.
 */
package app.face.reshape3;

import app.face.reshape.ReshapeType;

import java.util.Arrays;

public class ReshapeState {

    public float[] valuesX;
    public float[] valuesY;

    public ReshapeState() {
    }

    public ReshapeState(boolean init) {
        ReshapeType.values();
        valuesX = new float[58];
        ReshapeType.values();
        valuesY = new float[58];

        if (valuesX != null && valuesY != null) {
            Arrays.fill(valuesX, 0.5f);
            Arrays.fill(valuesY, 0.5f);
        }
    }

    public int pointCount = 43;

    /**
     * Writes the same value to both axes.
     */
    public void setValue(int index, float value) {
        valuesX[index] = value;
        valuesY[index] = value;
    }
}
