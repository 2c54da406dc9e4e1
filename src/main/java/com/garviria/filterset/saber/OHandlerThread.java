package com.garviria.filterset.saber;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 带 Handler 的工作线程（GL 线程用）：任务带一个 what 编号投递，可按编号和任务移除。
 * start 之后才能投递；handler 在第一次用到时创建（会等待 looper 就绪）。
 */
public class OHandlerThread extends HandlerThread {

    private Handler handler;

    public OHandlerThread(String name) {
        super(name);
    }

    /**
     * The thread's handler; blocks until the looper is ready. Null if the thread was not
     * started or has quit.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            Looper looper = getLooper();
            if (looper == null) {
                return null;
            }
            handler = new Handler(looper);
        }
        return handler;
    }

    private boolean send(int what, Runnable task, long delayMillis, boolean atFront) {
        Handler h = getHandler();
        if (h == null || task == null) {
            return false;
        }
        Message message = Message.obtain(h, task);
        message.what = what;
        if (atFront) {
            return h.sendMessageAtFrontOfQueue(message);
        }
        return h.sendMessageDelayed(message, Math.max(0, delayMillis));
    }

    public boolean post(int what, Runnable task) {
        return send(what, task, 0, false);
    }

    public boolean postAtFront(int what, Runnable task) {
        return send(what, task, 0, true);
    }

    public boolean postDelayed(int what, Runnable task, long delayMillis) {
        return send(what, task, delayMillis, false);
    }

    /**
     * Removes pending messages with this what; with a task only the ones running that task.
     */
    public void remove(int what, Runnable task) {
        Handler h = getHandler();
        if (h == null) {
            return;
        }
        if (task == null) {
            h.removeMessages(what);
        } else {
            h.removeCallbacks(task);
        }
    }

    /**
     * Runs the task now when called on this thread, otherwise posts it.
     */
    public void runTask(Runnable task) {
        if (task == null) {
            return;
        }
        if (Thread.currentThread() == this) {
            task.run();
        } else {
            post(0, task);
        }
    }
}
