package com.garviria.filterset.adapter;

import android.content.Context;

import d.g.a.listeners.BlendClickListener;
import lightcone.com.pack.bean.Blend;

/**
 * The Blend list of the filter-set test screen. A tap goes through BlendClickListener to the callback.
 */
public class ModuleFSBlendAdapter extends ModuleItemAdapter<Blend> {

    public ModuleFSBlendAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ItemHolder holder, int position, Blend item) {
        holder.binding.textView.setText(item.name);
        item.loadThumbnail(holder.binding.image);
        holder.itemView.setOnClickListener(new BlendClickListener(holder, position, item));
    }
}
