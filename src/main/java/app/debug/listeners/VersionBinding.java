/*
 * Holds a version row's holder and record while acting as the event adapter's callback;
 * EventToggleListener casts the callback back to this type to read both fields.
 */
package app.debug.listeners;

import com.lightcone.googleanalysis.debug.adapter.EventOptionAdapter;
import com.lightcone.googleanalysis.debug.adapter.VersionOptionAdapter;
import com.lightcone.googleanalysis.debug.bean.VersionRecord;

/**
 * Links an event list to the version row that owns it.
 */
public class VersionBinding implements EventOptionAdapter.Callback {

    public final VersionOptionAdapter.ViewHolder holder;
    public final VersionRecord record;

    public VersionBinding(VersionOptionAdapter.ViewHolder holder, VersionRecord record) {
        this.holder = holder;
        this.record = record;
    }
}
