/*
 * Click handler for one event row that flips the event's active flag, redraws that row and, when
 * both the event adapter and the owning version adapter have callbacks, asks the shared
 * DebugEventManager to enable the event or to queue its disabling. The event adapter's callback is
 * cast to VersionBinding to reach the version record, so the event list must be bound with a
 * VersionBinding.
 */
package app.debug.listeners;

import android.view.View;

import com.lightcone.googleanalysis.debug.adapter.EventOptionAdapter;
import com.lightcone.googleanalysis.debug.adapter.VersionOptionAdapter;
import com.lightcone.googleanalysis.debug.bean.VersionEvent;
import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import app.lib.analytics.debug.DebugEventManager;
import app.lib.analytics.debug.DisableEventTask;

public class EventToggleListener implements View.OnClickListener {

    public final EventOptionAdapter.ViewHolder holder;
    public final VersionEvent event;
    public final int position;

    public EventToggleListener(EventOptionAdapter.ViewHolder holder, VersionEvent event, int position) {
        this.holder = holder;
        this.event = event;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean lastSelection = this.event.active;
        this.event.active = !lastSelection;
        this.holder.adapter.notifyItemChanged(this.position);

        EventOptionAdapter.Callback listener = this.holder.adapter.callback;
        if (listener != null) {
            VersionEvent selected = this.event;
            // Any other Callback implementation installed on the event adapter makes this cast
            // throw ClassCastException.
            VersionBinding binding = (VersionBinding) listener;
            VersionOptionAdapter.Callback versionListener = binding.holder.adapter.callback;
            if (versionListener != null) {
                VersionRecord record = binding.record;
                // an event is only tracked while both it and its version are active
                if (record.active && selected.active) {
                    String tag = DebugEventManager.TAG;
                    DebugEventManager.Holder.INSTANCE.enableEvent(selected);
                } else {
                    String tag = DebugEventManager.TAG;
                    DebugEventManager manager = DebugEventManager.Holder.INSTANCE;
                    // Disabling runs later on the manager's executor, and is submitted only while
                    // the manager is enabled; the check and the submission both happen under the
                    // manager's lock.
                    synchronized (manager) {
                        if (selected != null && manager.enabled) {
                            manager.executor.execute(new DisableEventTask(manager, selected));
                        }
                    }
                }
            }
        }
    }
}
