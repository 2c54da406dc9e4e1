/*
 * Turns a rectangle given in view pixels into four normalized vertices. applyTransform writes the
 * corners, rotates them around a given center and flips Y about the view's middle. It then divides
 * by the view size, so corners that stay inside the view fall in 0..1. Finally it copies the
 * result into a direct float buffer rewound to position 0.
 */
package app.render.matrix;

import android.graphics.Matrix;

import app.render.gl.buffer.NativeBuffer;
import common.helper.BitmapToRawWriter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class TransformedQuad extends NativeBuffer {
    
    public final float[] vertices = new float[8]; // x,y for 4 vertices

    public final FloatBuffer vertexBuffer; // 顶点buffer

    public final Matrix matrix;

    public TransformedQuad() {
        super(Float.BYTES);
        vertexBuffer = BitmapToRawWriter.asFloatBuffer(ByteBuffer.allocateDirect(32));
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);

        matrix = new Matrix();
    }

    public void applyTransform(float vw, float vh,
                               float contentX, float contentY,
                               float contentW, float contentH,
                               float rotation,
                               float rotCenterX, float rotCenterY) { // 旋转中心
        // set original vertex
        vertices[0] = contentX;
        vertices[1] = contentY + contentH;   //--左上角
        vertices[2] = contentX;
        vertices[3] = contentY;      //--左下
        vertices[4] = contentX + contentW;
        vertices[5] = contentY + contentH;   //--右上
        vertices[6] = contentX + contentW;
        vertices[7] = contentY;  //--右下

        matrix.reset(); // set matrix
                // 旋转度     旋转x，y
        matrix.setRotate(rotation, rotCenterX, rotCenterY);
        // Applied after the rotation, this mirrors Y about vh/2, so y becomes vh - y; with vh 100,
        // a corner at y 20 moves to 80.
        matrix.postScale(1f, -1f, 0f, vh / 2f);
        // Divides by the view size; with vw 200 and vh 100, the point (50, 80) becomes (0.25,
        // 0.8).
        matrix.postScale(1f / vw, 1f / vh, 0f, 0f);
        matrix.mapPoints(vertices);

        // Rewinding after the put lets readers of vertexBuffer start at the first vertex again.
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
    }
}
