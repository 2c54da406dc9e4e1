package com.garviria.filterset.adapter;

import android.content.Context;

import d.g.a.listeners.GlitchClickListener;
import lightcone.com.pack.bean.Glitch;

/**
 * The Glitch list of the filter-set test screen. A tap goes through GlitchClickListener to the callback.
 */
public class ModuleFSGlitchAdapter extends ModuleItemAdapter<Glitch> {

    public ModuleFSGlitchAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ItemHolder holder, int position, Glitch item) {
        holder.binding.textView.setText(item.name);
        holder.itemView.setOnClickListener(new GlitchClickListener(holder, position, item));
    }
}
