/* Stand-in for the maker's analytics debug SDK (not served by any registry): the version list; each row holds the event list of its version and a check view that toggles the version. */
package com.lightcone.googleanalysis.debug.adapter;

import android.view.ViewGroup;

import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import java.util.List;

import app.debug.listeners.OptionClickForwarder;
import app.debug.listeners.VersionBinding;
import app.debug.listeners.VersionToggleListener;

public class VersionOptionAdapter extends VersionRowAdapter<VersionOptionAdapter.ViewHolder, VersionOptionAdapter.Callback> {

    public VersionOptionAdapter(List<VersionRecord> versions, Callback callback) {
        super(versions, callback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VersionRecord record = versions.get(position);
        holder.eventAdapter = new EventOptionAdapter(record.events, new VersionBinding(holder, record));
        holder.itemView.setOnClickListener(new OptionClickForwarder(holder));
        holder.checkView.setOnClickListener(new VersionToggleListener(holder, record, position));
    }

    public interface Callback {
    }

    public static class ViewHolder extends VersionRowAdapter.RowHolder {

        public final VersionOptionAdapter adapter;
        public EventOptionAdapter eventAdapter;

        public ViewHolder(ViewGroup parent, VersionOptionAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }
    }
}
