/*
 * finishStroke can block up to a second on each of its two latches, so this task must not run on
 * the render thread it is waiting for.
 */
package app.cartoon.base.feature.editlocal.menu;

/**
 * 手指抬起（在后台线程）：等这一笔在渲染线程开始后，请求把它记为一步，并等它记完。
 */
public final class SingleTouchUpTask implements Runnable {
    public final EraserSingleTouchHandler handler;

    public SingleTouchUpTask(EraserSingleTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.menu.finishStroke();
    }
}
