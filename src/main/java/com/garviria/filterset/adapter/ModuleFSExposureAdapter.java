package com.garviria.filterset.adapter;

import android.content.Context;

import d.g.a.listeners.ExposureClickListener;
import lightcone.com.pack.bean.Exposure;

/**
 * The Exposure list of the filter-set test screen. A tap goes through ExposureClickListener to the callback.
 */
public class ModuleFSExposureAdapter extends ModuleItemAdapter<Exposure> {

    public ModuleFSExposureAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ItemHolder holder, int position, Exposure item) {
        holder.binding.textView.setText(item.name);
        holder.itemView.setOnClickListener(new ExposureClickListener(holder, position, item));
    }
}
