package app.edit.util.v2;

import app.editor.touch.v2.CompareGlRenderer;

/**
 * Compare image 4 of a server result (ServerResultCallback): the cartoon where the mask view
 * (GlPreviewView, the two-line split) is white, the source elsewhere. The caller deletes
 * programId when done.
 */
public class CompareRendererB extends CompareGlRenderer {
    public int programId = -1;

    @Override
    public void draw(int cartoonTexture, int sourceTexture, int maskTexture) {
        super.draw(cartoonTexture, sourceTexture, maskTexture);
        programId = program;
    }
}
