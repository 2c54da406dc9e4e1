/*
 * Holds a 4x4 float matrix twice: as a 16-element array and as a 64-byte direct float buffer. The
 * buffer is filled once from the array and rewound to position 0.
 */
package app.render.matrix;

import app.render.gl.buffer.NativeBuffer;
import common.helper.BitmapToRawWriter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class Matrix4Buffer extends NativeBuffer {
    
    public final FloatBuffer buffer;

    public final float[] values = new float[16];

    public Matrix4Buffer() {
        super(Float.BYTES);
        buffer = BitmapToRawWriter.asFloatBuffer(ByteBuffer.allocateDirect(64));
        // Copies the array's initial zeros. Later changes to values reach the buffer only through
        // another put.
        buffer.put(values);
        ((Buffer) buffer).position(0);
    }
}
