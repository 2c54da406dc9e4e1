/*
 * Keeps frame time stamps in first-in, first-out order; every method is synchronized, so a
 * decoding thread and the GL thread can share one queue.
 */
package app.render.gl.frame;

import java.util.ArrayDeque;

/**
 * 已解码、等待绘制的帧的时间戳队列（微秒），解码线程放入、GL 线程取出，线程安全。
 */
public class FrameQueue {

    private final ArrayDeque<Long> timestamps = new ArrayDeque<>();

    public FrameQueue() {
    }

    public synchronized void offer(long timeUs) {
        timestamps.addLast(timeUs);
    }

    /**
     * Oldest time stamp, or -1 when empty.
     */
    public synchronized long poll() {
        Long t = timestamps.pollFirst();
        // An empty queue returns -1, so callers treat -1 as meaning there is no frame.
        return t == null ? -1L : t;
    }

    public synchronized int size() {
        return timestamps.size();
    }

    public synchronized void clear() {
        timestamps.clear();
    }
}
