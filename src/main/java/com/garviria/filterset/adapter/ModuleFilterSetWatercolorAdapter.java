/*
 * Lists Watercolor items as rows with a label and a thumbnail and forwards row taps to a single
 * optional callback. Callers give it a list with setDataList and a callback with setListener.
 * RecyclerView sizes the list from getItemCount, builds rows from the inflated item binding, and
 * binds each one with the element at its adapter position. The holder and the adapter share the
 * listener field.
 */
package com.garviria.filterset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviria.filterset.databinding.FsItemWatercolorListBinding;

import java.util.List;

import lightcone.com.pack.bean.Watercolor;

public class ModuleFilterSetWatercolorAdapter extends RecyclerView.Adapter<ModuleFilterSetWatercolorAdapter.WatercolorViewHolder>{
    public Context context;
    public List<Watercolor> watercolors;

    public interface WatercolorItemClickListener{
        void onItemClick(int position, Watercolor watercolor);
    }

    public WatercolorItemClickListener listener;

    public ModuleFilterSetWatercolorAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public WatercolorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FsItemWatercolorListBinding binding = FsItemWatercolorListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WatercolorViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WatercolorViewHolder holder, int position) {
        holder.bind(position, watercolors.get(position));
    }

    public void setListener(WatercolorItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A missing list gives zero rows rather than failing before setDataList has been called.
        return watercolors == null ? 0 : watercolors.size();
    }

    /**
     * Only the reference is kept, and no change notification is sent here, so the caller has to
     * tell RecyclerView that the data changed.
     */
    public void setDataList(List<Watercolor> watercolors) {
        this.watercolors = watercolors;
    }

    public class WatercolorViewHolder extends RecyclerView.ViewHolder {
        public FsItemWatercolorListBinding binding;

        public WatercolorViewHolder(@NonNull View itemView, FsItemWatercolorListBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(int position, Watercolor watercolor){
            binding.textView.setText(watercolor.name);
            watercolor.loadThumbnail(binding.image);
            // Rebinding a recycled holder replaces this listener, so each tap carries the position
            // and watercolor from the latest bind.
            itemView.setOnClickListener(v -> onItemClick(position, watercolor, v));
        }

        private void onItemClick(int position, Watercolor watercolor, View v) {
            // Because the null check runs on every tap, a tap made before a listener is registered
            // does nothing instead of failing.
            if (listener != null) {
                listener.onItemClick(position, watercolor);
            }
        }
    }
}
