package com.garviria.filterset.adapter;

import android.content.Context;

import d.g.a.listeners.FilterClickListener;
import lightcone.com.pack.bean.Filter;

/**
 * The Filter list of the filter-set test screen. A tap goes through FilterClickListener to the callback.
 */
public class ModuleFSFilterAdapter extends ModuleItemAdapter<Filter> {

    public ModuleFSFilterAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ItemHolder holder, int position, Filter item) {
        holder.binding.textView.setText(item.name);
        holder.itemView.setOnClickListener(new FilterClickListener(holder, position, item));
    }
}
