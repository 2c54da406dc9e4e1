/*
 * Base class giving each holder its own empty render chain.
 */
package face.reshape;

public class PipelineHolder {
    // 渲染链
    public RenderChain pipeline = new RenderChain();
}
