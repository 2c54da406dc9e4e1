package app.gl.filter2;

/**
 * A ring of frame buffers. prepareNext must run before currentTexture or endCurrent, since index
 * -1 is out of range. With size 2 the index goes -1, 0, 1, 0. A size of 0 makes prepareNext divide
 * by zero.
 */
public class FrameBufferPool {

    public final FrameBuffer[] buffers;
    public int size = 2;
    public int currentIndex = -1;

    public FrameBufferPool(int size) {
        this.size = size;
        buffers = new FrameBuffer[size];
        frameBuffers = buffers;
        for (int i = 0; i < size; i++) {
            buffers[i] = new FrameBuffer();
        }
    }

    public void prepareNext(int width, int height) {
        currentIndex = (currentIndex + 1) % size;
        buffers[currentIndex].create(width, height, false);
    }

    public int currentTexture() {
        return buffers[currentIndex].getTexture();
    }

    public void endCurrent() {
        buffers[currentIndex].unbind();
    }

    /** The buffers under the name some callers use. */
    public FrameBuffer[] frameBuffers;

    /**
     * Takes the next buffer of the ring, sized width x height, and binds it.
     */
    public void bind(int width, int height) {
        prepareNext(width, height);
    }

    /**
     * Restores the frame buffer bound before bind.
     */
    public void unbind() {
        endCurrent();
    }

    /**
     * Texture of the buffer bound last.
     */
    public int getTexture() {
        return currentTexture();
    }
}
