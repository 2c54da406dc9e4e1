package app.edit.util.v2;

import app.editor.touch.v2.CartoonGlRenderer;

/**
 * Compare image 3 of a server result (ServerResultCallback): the cartoon where the mask view
 * (TransformController, the turned split line) is opaque, the source elsewhere. The caller deletes
 * programId when done.
 */
public class CompareRendererA extends CartoonGlRenderer {
    public int programId = -1;

    @Override
    public void draw(int cartoonTexture, int sourceTexture, int maskTexture) {
        super.draw(cartoonTexture, sourceTexture, maskTexture);
        programId = program;
    }
}
