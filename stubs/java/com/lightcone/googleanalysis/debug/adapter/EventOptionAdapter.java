/* Stand-in for the maker's analytics debug SDK (not served by any registry): the event list of one version; a row click toggles its event. */
package com.lightcone.googleanalysis.debug.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lightcone.googleanalysis.debug.bean.VersionEvent;

import java.util.List;

import app.debug.listeners.EventToggleListener;

public class EventOptionAdapter extends RecyclerView.Adapter<EventOptionAdapter.ViewHolder> {

    public final List<VersionEvent> events;
    public Callback callback;

    public EventOptionAdapter(List<VersionEvent> events, Callback callback) {
        this.events = events;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new View(parent.getContext()), this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new EventToggleListener(holder, events.get(position), position));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public interface Callback {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final EventOptionAdapter adapter;

        public ViewHolder(View itemView, EventOptionAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
