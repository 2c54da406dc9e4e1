/*
 * Process-wide holder that pairs one FacePathInfo with the task it was made for. Its synchronized
 * methods read and write the pair together.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

/**
 * 调参页的一次会话：为当前结果做好的对比图（FacePathInfo）。结果换了之后 reset，
 * 再点完成时重新生成。
 */
public class EvviToSession {
    public static final EvviToSession instance = new EvviToSession();

    /**
     * 对比图是为这个任务做的
     */
    public ABServerTask task;
    public FacePathInfo facePathInfo;

    /**
     * 对比图属于这个任务时返回它，否则 null
     */
    public synchronized FacePathInfo get(ABServerTask current) {
        // The check uses identity: a different task object gets null even if it is equal, and a
        // null current never matches.
        return current != null && current == task ? facePathInfo : null;
    }

    public synchronized void put(ABServerTask current, FacePathInfo info) {
        task = current;
        facePathInfo = info;
    }

    public synchronized void reset() {
        task = null;
        facePathInfo = null;
    }
}
