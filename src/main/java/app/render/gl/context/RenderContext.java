package app.render.gl.context;

/**
 * 渲染上下文：图层绘制时拿到的 GL 资源入口。具体实现是 GlTargetFactory（离屏目标池），
 * 需要申请或归还目标时由调用方转换成它。只能在 GL 线程上使用。
 */
public abstract class RenderContext {

    /**
     * Frees every GL object this context holds. GL thread only.
     */
    public abstract void release();
}
