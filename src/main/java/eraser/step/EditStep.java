/*
 * One undo/redo record: image and mask framebuffers plus texture ids.
 */
package eraser.step;

import app.gl.filter2.FrameBuffer;

public class EditStep {
    public int type;      // 1：擦除，2：恢复

    public FrameBuffer image;
    public FrameBuffer maskImage;

    public int imageTexture;
    public int maskTexture;
}
