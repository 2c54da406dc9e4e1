/*
 * Plain mutable sizes in pixels that a bound filter re-reads in updateViewport, which draw and
 * render both call.
 */
package app.gpu.filters;

/**
 * 滤镜链的渲染尺寸：输入图像大小和输出大小（像素）。滤镜按 bindRenderContext 时的选择取其中之一作为视口。
 */
public class RenderContext {

    public int inputWidth;
    public int inputHeight;
    public int outputWidth;
    public int outputHeight;

    /**
     * All four sizes stay 0, so render returns -1.
     */
    public RenderContext() {
    }

    public RenderContext(int inputWidth, int inputHeight, int outputWidth, int outputHeight) {
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }
}
