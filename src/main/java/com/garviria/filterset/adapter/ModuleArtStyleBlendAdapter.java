/*
 * Shows Blend items as tappable rows, each with a name and a thumbnail. The host supplies data
 * through setDataList and a callback through setOnItemClickListener. RecyclerView then reads
 * getItemCount, creates rows by inflating the item binding, and fills each row by passing the
 * element at that position to the holder's bind. A tap travels from the row view through the
 * holder to the adapter's listener.
 */
package com.garviria.filterset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviria.filterset.databinding.ItemModuleArtstyleBlendListBinding;

import java.util.List;

import lightcone.com.pack.bean.Blend;

public class ModuleArtStyleBlendAdapter extends RecyclerView.Adapter
        <ModuleArtStyleBlendAdapter.ArtStyleBlendViewHolder>{
    public Context context;
    public List<Blend> blends;

    public interface OnItemClickListener {
        void onItemClick(int position, Blend blend);
    }

    public OnItemClickListener listener;

    public ModuleArtStyleBlendAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ModuleArtStyleBlendAdapter.ArtStyleBlendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemModuleArtstyleBlendListBinding binding = ItemModuleArtstyleBlendListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ModuleArtStyleBlendAdapter.ArtStyleBlendViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleArtStyleBlendAdapter.ArtStyleBlendViewHolder holder, int position) {
        holder.bind(position, blends.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so RecyclerView can lay out before data
        // arrives.
        return blends == null ? 0 : blends.size();
    }

    /**
     * Stores the caller's list reference without notifying RecyclerView, so visible rows change
     * only after the caller signals a data change.
     */
    public void setDataList(List<Blend> blends) {
        this.blends = blends;
    }

    public class ArtStyleBlendViewHolder extends RecyclerView.ViewHolder {
        public ItemModuleArtstyleBlendListBinding binding;

        public ArtStyleBlendViewHolder(@NonNull View itemView, ItemModuleArtstyleBlendListBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(int position, Blend blend){
            binding.textView.setText(blend.name);
            blend.loadThumbnail(binding.image);
            // The lambda captures the position and item of this bind call, and each rebind
            // replaces the click listener, so a recycled row reports its new item.
            itemView.setOnClickListener(v -> onItemClick(position, blend, v));
        }

        private void onItemClick(int position, Blend blend, View v) {
            // The listener is read at tap time, so one set after binding still receives taps, and
            // taps are ignored while none is set.
            if (listener != null) {
                listener.onItemClick(position, blend);
            }
        }
    }
}
