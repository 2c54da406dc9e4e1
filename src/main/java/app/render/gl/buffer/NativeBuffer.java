/*
 * Holds only the byte size of one element, fixed at construction.
 */
package app.render.gl.buffer;

/**
 * 传给 GL 的原生（direct）缓冲数据的基类，记录每个元素的字节数（float 为 4）。
 */
public class NativeBuffer {

    public final int elementSize;

    public NativeBuffer(int elementSize) {
        this.elementSize = elementSize;
    }
}
