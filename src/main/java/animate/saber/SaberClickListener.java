/*
 * Handles a tap on a saber item in SaberAdapter's list. A tap on the already selected item does
 * nothing. A pro item tapped by a non-subscriber goes to the adapter's adjust listener. Otherwise
 * the selection moves and the position and item go to the select listener.
 */
package animate.saber;

import android.view.View;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.privivia.saber.SaberAdapter;

import app.listener.AdjustListener;
import app.manager.BillingManager;

public final class SaberClickListener implements View.OnClickListener {
    public final SaberAdapter.ViewHolder holder;
    public final SaberInfo saberInfo;
    public final int position;

    public SaberClickListener(SaberAdapter.ViewHolder holder, SaberInfo saberInfo, int position) {
        this.holder = holder;
        this.saberInfo = saberInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Compares by reference, so an equal but distinct SaberInfo counts as a new selection.
        if (saberInfo != holder.adapter.selectData) {
            // pro items can only be selected by subscribers
            if (saberInfo.pro == 1 && !BillingManager.isVip()) {
                AdjustListener listener = holder.adapter.adjustListener;
                if (listener != null) {
                    listener.onProClick();
                }
            } else {
                SaberAdapter adapter = holder.adapter;
                // Refreshes the old row before changing the selection and the new row after it, so
                // both redraw.
                adapter.notifyItemChanged(adapter.getSelectIndex());
                holder.adapter.setSelectData(saberInfo);
                SaberAdapter newAdapter = holder.adapter;
                newAdapter.notifyItemChanged(newAdapter.getSelectIndex());
                BaseAdapter.OnSelectListener onSelectListener = holder.adapter.onSelectListener;
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, saberInfo);
                }
            }
        }
    }
}
