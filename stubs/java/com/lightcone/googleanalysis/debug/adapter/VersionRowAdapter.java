/* Stand-in for the maker's analytics debug SDK (not served by any registry): what the two version lists share, a row of one version with a check box. */
package com.lightcone.googleanalysis.debug.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lightcone.googleanalysis.debug.bean.VersionRecord;

import java.util.List;

public abstract class VersionRowAdapter<VH extends VersionRowAdapter.RowHolder, C> extends RecyclerView.Adapter<VH> {

    public final List<VersionRecord> versions;
    public C callback;

    protected VersionRowAdapter(List<VersionRecord> versions, C callback) {
        this.versions = versions;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return versions.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkView;

        public RowHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            checkView = new CheckBox(parent.getContext());
            ((FrameLayout) itemView).addView(checkView);
        }
    }
}
