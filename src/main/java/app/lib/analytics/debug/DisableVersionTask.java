/*
 * Removes from the manager's enabled set each debug event whose version equals this task's
 * version.
 */
package app.lib.analytics.debug;

/** 关闭一个版本的全部事件。 */
public class DisableVersionTask implements Runnable {

    public final DebugEventManager manager;
    public final String version;

    public DisableVersionTask(DebugEventManager manager, String version) {
        this.manager = manager;
        this.version = version;
    }

    @Override
    public void run() {
        // Events with a null version never match.
        manager.enabledEvents.removeIf(event -> version.equals(event.version));
    }
}
