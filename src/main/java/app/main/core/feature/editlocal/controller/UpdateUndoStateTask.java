/*
 * Holds a controller and an emptiness flag captured at creation. Its run calls setUndoEnabled with
 * the negated flag, so stack changes made after creation do not affect it.
 */
package app.main.core.feature.editlocal.controller;

/**
 * 主线程上刷新撤销按钮；empty 为 true 表示撤销栈为空，按钮不可用
 */
public final class UpdateUndoStateTask implements Runnable {
    public final EraserController controller;
    public final boolean empty;

    public UpdateUndoStateTask(EraserController controller, boolean empty) {
        this.controller = controller;
        this.empty = empty;
    }

    @Override
    public final void run() {
        controller.setUndoEnabled(!empty);
    }
}
