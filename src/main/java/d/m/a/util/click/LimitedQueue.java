/*
 * Pairs a LinkedList queue with a size limit; the class does no trimming itself.
 */
package d.m.a.util.click;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 限定长度的队列：调用方在加入前检查 maxSize 并移除最早的元素
 */
public class LimitedQueue<E> {

    public final Queue<E> items = new LinkedList<>();
    public final int maxSize;

    public LimitedQueue(int maxSize) {
        this.maxSize = maxSize;
    }
}
