/*
 * Calls finishStroke, which can block on each of the session's two latches for up to a second, so
 * it must not run on the render thread it waits for.
 */
package app.cartoon.base.feature.editlocal.menu;

/**
 * 第二个手指按下（在后台线程）：正在画的一笔到此结束并记为一步
 */
public final class MultiTouchDownTask implements Runnable {
    public final EraserMultiTouchHandler handler;

    public MultiTouchDownTask(EraserMultiTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.menu.finishStroke();
    }
}
