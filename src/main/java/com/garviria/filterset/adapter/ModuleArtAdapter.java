package com.garviria.filterset.adapter;

import android.content.Context;

import d.g.a.listeners.ArtStyleClickListener;
import lightcone.com.pack.bean.ArtStyle;

/**
 * The ArtStyle list of the filter-set test screen. A tap goes through ArtStyleClickListener to the callback.
 */
public class ModuleArtAdapter extends ModuleItemAdapter<ArtStyle> {

    public ModuleArtAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ItemHolder holder, int position, ArtStyle item) {
        holder.binding.textView.setText(item.name);
        holder.itemView.setOnClickListener(new ArtStyleClickListener(holder, position, item));
    }
}
