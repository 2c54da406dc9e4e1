package com.garviria.filterset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviria.filterset.databinding.ItemModuleArtListBinding;

import java.util.List;

/**
 * An item list of a filter-set test screen: each subclass binds one item type and sets its click listener,
 * which reads the callback from the holder's adapter.
 */
public abstract class ModuleItemAdapter<T> extends RecyclerView.Adapter<ModuleItemAdapter.ItemHolder> {

    /** Set by the screen; the item click listener casts it to the screen's select callback. */
    public interface Callback {
    }

    /** Holds the screen for as long as the adapter lives. */
    public interface OnItemSelectListener {
    }

    public final Context context;
    public List<T> dataList;
    public Callback callback;
    public OnItemSelectListener listener;

    public ModuleItemAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemModuleArtListBinding binding = ItemModuleArtListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        bind(holder, position, dataList.get(position));
    }

    /** Shows the item in the holder's views and sets its click listener. */
    protected abstract void bind(ItemHolder holder, int position, T item);

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ModuleItemAdapter<?> adapter;
        public final ItemModuleArtListBinding binding;

        public ItemHolder(ModuleItemAdapter<?> adapter, ItemModuleArtListBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
        }
    }
}
