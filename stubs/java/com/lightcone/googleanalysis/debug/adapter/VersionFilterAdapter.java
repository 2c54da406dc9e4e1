/* Stand-in for the maker's analytics debug SDK (not served by any registry): the version filter list; each row's check box selects its version. */
package com.lightcone.googleanalysis.debug.adapter;

import android.view.ViewGroup;

import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import java.util.List;

import app.debug.listeners.FilterClickForwarder;
import app.debug.listeners.VersionCheckListener;

public class VersionFilterAdapter extends VersionRowAdapter<VersionFilterAdapter.ViewHolder, VersionFilterAdapter.Callback> {

    public VersionFilterAdapter(List<VersionRecord> versions, Callback callback) {
        super(versions, callback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new FilterClickForwarder(holder));
        holder.checkView.setOnCheckedChangeListener(new VersionCheckListener(holder, versions.get(position)));
    }

    public interface Callback {
    }

    public static class ViewHolder extends VersionRowAdapter.RowHolder {

        public final VersionFilterAdapter adapter;

        public ViewHolder(ViewGroup parent, VersionFilterAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }
    }
}
