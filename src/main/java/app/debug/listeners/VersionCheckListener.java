/*
 * Keeps the filter handler's list of selected version names in step with a version checkbox:
 * checking adds the record's version, and unchecking removes it. The adapter's callback must be a
 * VersionFilterHandler, whose shared state is changed in place, and nothing happens when no
 * callback is set.
 */
package app.debug.listeners;

import android.widget.CompoundButton;

import com.lightcone.googleanalysis.debug.adapter.VersionFilterAdapter;
import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import app.lib.analytics.debug.ui.VersionFilterHandler;
import app.lib.analytics.debug.ui.VersionFilterState;

import java.util.LinkedList;

public class VersionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VersionFilterAdapter.ViewHolder holder;
    public final VersionRecord record;

    public VersionCheckListener(VersionFilterAdapter.ViewHolder holder, VersionRecord record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VersionFilterAdapter.Callback listener = this.holder.adapter.callback;
        if (listener != null) {
            VersionFilterHandler handler = (VersionFilterHandler) listener;
            VersionFilterState state = handler.state;
            // A null list is replaced with an empty LinkedList before use, so the add and remove
            // calls below never see null.
            if (state.selectedVersions == null) {
                state.selectedVersions = new LinkedList<>();
            }
            // The contains check stops a version from being added twice when the box reports
            // record again.
            if (isChecked && !handler.state.selectedVersions.contains(record.version)) {
                handler.state.selectedVersions.add(record.version);
            } else if (!isChecked) {
                // remove drops the first matching name only; because the guard above keeps this
                // listener from adding duplicates, that one removal clears the version.
                handler.state.selectedVersions.remove(record.version);
            }
        }
    }
}
