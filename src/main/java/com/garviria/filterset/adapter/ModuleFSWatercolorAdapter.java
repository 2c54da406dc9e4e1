package com.garviria.filterset.adapter;

import android.content.Context;

import d.g.a.listeners.WatercolorClickListener;
import lightcone.com.pack.bean.Watercolor;

/**
 * The Watercolor list of the filter-set test screen. A tap goes through WatercolorClickListener to the callback.
 */
public class ModuleFSWatercolorAdapter extends ModuleItemAdapter<Watercolor> {

    public ModuleFSWatercolorAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ItemHolder holder, int position, Watercolor item) {
        holder.binding.textView.setText(item.name);
        item.loadThumbnail(holder.binding.image);
        holder.itemView.setOnClickListener(new WatercolorClickListener(holder, position, item));
    }
}
