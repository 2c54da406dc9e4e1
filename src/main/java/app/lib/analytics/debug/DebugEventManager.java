/*
 * Holds the set of debug events that are switched on. While enabled is true, each add is queued on
 * one single-thread executor, so adds run one at a time in call order. Other threads can read the
 * concurrent set meanwhile.
 */
package app.lib.analytics.debug;

import com.lightcone.googleanalysis.debug.bean.VersionEvent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 调试模式下的事件开关：记录打开的事件，开关都在 executor 上执行；未开启调试时不排任何任务。
 */
public class DebugEventManager {

    public static final String TAG = "DebugEventManager";

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Set<VersionEvent> enabledEvents = ConcurrentHashMap.newKeySet();
    /**
     * While false, enableEvent and enableEvents drop their input without queueing anything.
     */
    public boolean enabled;

    public synchronized void enableEvent(VersionEvent event) {
        if (event != null && enabled) {
            executor.execute(() -> enabledEvents.add(event));
        }
    }

    public synchronized void enableEvents(List<VersionEvent> events) {
        if (events != null && enabled) {
            executor.execute(() -> enabledEvents.addAll(events));
        }
    }

    public static class Holder {
        public static final DebugEventManager INSTANCE = new DebugEventManager();
    }
}
