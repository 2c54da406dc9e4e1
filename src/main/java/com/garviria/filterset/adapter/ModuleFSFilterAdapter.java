package com.garviria.filterset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviria.filterset.databinding.ItemModuleArtListBinding;

import java.util.List;

import d.g.a.listeners.FilterClickListener;
import lightcone.com.pack.bean.Filter;

/**
 * The Filter list of the filter-set test screen. A tap goes through FilterClickListener to the callback.
 */
public class ModuleFSFilterAdapter extends RecyclerView.Adapter<ModuleFSFilterAdapter.ItemHolder> {

    /** Set by the screen; FilterClickListener casts it to the screen's select callback. */
    public interface Callback {
    }

    /** Holds the screen for as long as the adapter lives. */
    public interface OnItemSelectListener {
    }

    public final Context context;
    public List<Filter> dataList;
    public Callback callback;
    public OnItemSelectListener listener;

    public ModuleFSFilterAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<Filter> dataList) {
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
        holder.bind(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ModuleFSFilterAdapter adapter;
        public final ItemModuleArtListBinding binding;

        public ItemHolder(ModuleFSFilterAdapter adapter, ItemModuleArtListBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
        }

        public void bind(int position, Filter item) {
            binding.textView.setText(item.name);

            itemView.setOnClickListener(new FilterClickListener(this, position, item));
        }
    }
}
