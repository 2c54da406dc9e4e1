/*
 * Stores the first reshape pass's output texture id in the renderer's outputTexture, which the
 * second pass and renderFace then read.
 */
package app.face.reshape2;

import app.gl.filter.GpuFilter;

public final class FirstPassListener implements GpuFilter.OnFinishListener {
    public final FaceRenderer renderer;

    public FirstPassListener(final FaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFinish(final int outputTexture) {
        this.renderer.outputTexture = outputTexture;
    }
}
