/*
 * Stores the second pass's output texture id in the renderer's outputTexture, replacing the first
 * pass result that renderFace returns.
 */
package app.face.reshape2;

import app.gl.filter.GpuFilter;

public final class SecondPassListener implements GpuFilter.OnFinishListener {
    public final FaceRenderer renderer;

    public SecondPassListener(final FaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFinish(final int outputTexture) {
        this.renderer.outputTexture = outputTexture;
    }
}
