/*
 * Removes one event from the manager's set of enabled debug events; an event not in the set
 * changes nothing.
 */
package app.lib.analytics.debug;

import com.lightcone.googleanalysis.debug.bean.VersionEvent;

/** 关闭一个事件。 */
public class DisableEventTask implements Runnable {

    public final DebugEventManager manager;
    public final VersionEvent event;

    public DisableEventTask(DebugEventManager manager, VersionEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        manager.enabledEvents.remove(event);
    }
}
