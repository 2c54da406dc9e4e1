/*
 * Builds an undo/redo record of type 1 (erase). The mask arguments come before the image
 * arguments.
 */
package eraser.step;

import app.gl.filter2.FrameBuffer;

public class EraseStep extends EditStep {
    public EraseStep(FrameBuffer maskImage, FrameBuffer image, int maskTexture, int imageTexture) {
        this.type = 1;
        this.maskImage = maskImage;
        this.image = image;
        this.maskTexture = maskTexture;
        this.imageTexture = imageTexture;
    }
}
