/*
 * Drives eraser undo and redo and keeps two buttons in line with EraserHelper's shared undo and
 * redo stacks. The constructor installs this controller as the helper's host and refreshes the
 * buttons. Undo and redo change the stacks through postToRender, which runs the change on the
 * render thread when that thread is alive. It then requests a redraw and refreshes the buttons.
 * Button updates are posted via ThreadUtil.runDelayedOnMain with no delay. Call detach when
 * leaving so the helper no longer points at this controller.
 */
package app.main.core.feature.editlocal.controller;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.util.ThreadUtil;
import eraser.helper.EraserHelper;
import eraser.step.EditStep;

/**
 * 橡皮擦的撤销 / 重做。步骤存在 EraserHelper 的两个栈里（由渲染线程在每一笔结束时记录），
 * 这里在渲染线程上把蒙版换成步骤之前 / 之后的纹理再重画，并在主线程刷新两个按钮的可用状态。
 */
public class EraserController implements EraserHelper.Host {
    public static final String TAG = "EraserController";

    public final FeatureRenderView renderView;
    public final View undoButton;
    public final View redoButton;

    public EraserController(FeatureRenderView renderView, View undoButton, View redoButton) {
        this.renderView = renderView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        // Takes the singleton's host slot and replaces any earlier controller; detach clears the
        // slot only while it still holds this one.
        EraserHelper.instance.host = this;
        refreshState();
    }

    public boolean canUndo() {
        return !EraserHelper.instance.undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !EraserHelper.instance.redoStack.isEmpty();
    }

    /**
     * 回到上一笔之前的蒙版
     */
    public void undo() {
        postToRender(new Runnable() {
            @Override
            public void run() {
                EraserHelper helper = EraserHelper.instance;
                if (helper.undoStack.isEmpty()) {
                    return;
                }
                // Undo pops the newest step, makes its maskTexture the current mask, and moves the
                // step to the redo stack so redo can reach it.
                EditStep step = helper.undoStack.pop();
                helper.maskTexture = step.maskTexture;
                helper.redoStack.push(step);
                Log.d(TAG, "undo: undos=" + helper.undoStack.size() + ", redos=" + helper.redoStack.size());
            }
        });
    }

    /**
     * 重新应用最近撤销的一笔
     */
    public void redo() {
        postToRender(new Runnable() {
            @Override
            public void run() {
                EraserHelper helper = EraserHelper.instance;
                if (helper.redoStack.isEmpty()) {
                    return;
                }
                EditStep step = helper.redoStack.pop();
                // Redo makes the step's imageTexture the current mask and moves the step back onto
                // the undo stack.
                helper.maskTexture = step.imageTexture;
                helper.undoStack.push(step);
                Log.d(TAG, "redo: undos=" + helper.undoStack.size() + ", redos=" + helper.redoStack.size());
            }
        });
    }

    /**
     * 在渲染线程执行 action 后重画并刷新按钮；渲染线程不在时直接执行（栈只在这里和渲染线程上改动）
     */
    public void postToRender(final Runnable action) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    action.run();
                } catch (Throwable e) {
                    // A failing step is only logged; the redraw and the button refresh below still
                    // run.
                    Log.e(TAG, "eraser step: ", e);
                }
                renderView.requestRedraw();
                refreshState();
            }
        };
        Handler handler = renderView.renderHandler;
        // With no render handler, or a render thread that has died, the task runs at once on the
        // calling thread, so undo and redo still take effect.
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * 按两个栈是否为空刷新按钮，可在任意线程调用
     */
    public void refreshState() {
        EraserHelper helper = EraserHelper.instance;
        // Stack emptiness is read here on the calling thread. Each button gets its own task
        // carrying that snapshot.
        ThreadUtil.runDelayedOnMain(new UpdateUndoStateTask(this, helper.undoStack.isEmpty()), 0);
        ThreadUtil.runDelayedOnMain(new UpdateRedoStateTask(this, helper.redoStack.isEmpty()), 0);
    }

    public void setUndoEnabled(boolean enabled) {
        if (undoButton != null) {
            undoButton.setEnabled(enabled);
            // A disabled button is also dimmed to 40% opacity.
            undoButton.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    public void setRedoEnabled(boolean enabled) {
        if (redoButton != null) {
            redoButton.setEnabled(enabled);
            redoButton.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    /**
     * 离开橡皮擦时不再接收步骤变化
     */
    public void detach() {
        // Guards against clearing a host that a newer controller has already installed.
        if (EraserHelper.instance.host == this) {
            EraserHelper.instance.host = null;
        }
    }
}
