/*
 * Click handler for a version row that flips the version's state through activeEvents and redraws
 * the row and its nested event list. When the version adapter has a callback, it then tells
 * DebugEventManager either to enable the version's active events or to queue disabling the whole
 * version by name.
 */
package app.debug.listeners;

import android.view.View;

import com.lightcone.googleanalysis.debug.adapter.VersionOptionAdapter;
import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import app.lib.analytics.debug.DebugEventManager;
import app.lib.analytics.debug.DisableVersionTask;

public class VersionToggleListener implements View.OnClickListener {

    public final VersionOptionAdapter.ViewHolder holder;
    public final VersionRecord version;
    public final int position;

    public VersionToggleListener(VersionOptionAdapter.ViewHolder holder, VersionRecord version, int position) {
        this.holder = holder;
        this.version = version;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.version.activeEvents(!this.version.active);

        this.holder.adapter.notifyItemChanged(this.position);
        // notifyDataSetChanged redraws every event row under this version, whereas
        // notifyItemChanged above redraws only this version's own row.
        this.holder.eventAdapter.notifyDataSetChanged();

        VersionOptionAdapter.Callback listener = this.holder.adapter.callback;
        if (listener != null) {
            VersionRecord record = this.version;
            // active is read after activeEvents has run, so this branch follows whatever state
            // that call left.
            if (record.active) {
                String tag = DebugEventManager.TAG;
                DebugEventManager.Holder.INSTANCE.enableEvents(record.getActiveEvents());
            } else {
                String tag = DebugEventManager.TAG;
                DebugEventManager manager = DebugEventManager.Holder.INSTANCE;
                String versionName = record.version;
                // A null version name or a disabled manager means no task is queued; the check and
                // the submission run under the manager's lock.
                synchronized (manager) {
                    if (versionName != null && manager.enabled) {
                        manager.executor.execute(new DisableVersionTask(manager, versionName));
                    }
                }
            }
        }
    }
}
