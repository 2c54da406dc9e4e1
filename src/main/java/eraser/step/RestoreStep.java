/*
 * Builds an undo/redo record of type 2 (restore). The argument order matches EraseStep: mask
 * before image.
 */
package eraser.step;

import app.gl.filter2.FrameBuffer;

public class RestoreStep extends EditStep {
    public RestoreStep(FrameBuffer maskImage, FrameBuffer image, int maskTexture, int imageTexture) {
        this.type = 2;
        this.maskImage = maskImage;
        this.image = image;
        this.maskTexture = maskTexture;
        this.imageTexture = imageTexture;
    }
}
