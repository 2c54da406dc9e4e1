/*
 * Handles a tap on a photo row. Tapping the photo that is already selected does nothing. A pro
 * photo without VIP access calls the adapter's callback instead of being selected. Otherwise the
 * selection moves, and the adapter's select listener receives the position and the photo.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToPhotoAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.listener.AdjustListener;
import app.manager.BillingManager;

public final class PhotoClickListener implements View.OnClickListener {
    public final EvviToPhotoAdapter.PhotoViewHolder holder;
    public final EvviToPhoto photo;
    public final int position;

    public PhotoClickListener(EvviToPhotoAdapter.PhotoViewHolder photoViewHolder, EvviToPhoto evviToPhoto, int i) {
        this.holder = photoViewHolder;
        this.photo = evviToPhoto;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        // Compared by reference, so an equal but separate EvviToPhoto object counts as a new
        // choice.
        if (photo != holder.adapter.selectData) {
            // Pro photos are not selectable without VIP access
            if (photo.isProB() && !BillingManager.hasVipAccess()) {
                AdjustListener adjustListener = holder.adapter.callback;
                if (adjustListener != null) {
                    adjustListener.onAdjusted();
                    return;
                }
                return;
            }
            EvviToPhotoAdapter evviToPhotoAdapter = holder.adapter;
            // The old selected row is refreshed before setSelectData and the new one after it, so
            // both rows redraw; moving from index 2 to 5 notifies 2, then 5.
            evviToPhotoAdapter.notifyItemChanged(evviToPhotoAdapter.getSelectIndex());
            holder.adapter.setSelectData(photo);
            EvviToPhotoAdapter evviToPhotoAdapter2 = holder.adapter;
            evviToPhotoAdapter2.notifyItemChanged(evviToPhotoAdapter2.getSelectIndex());
            BaseAdapter.OnItemClickListener onItemClickListener = holder.adapter.onSelectListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(i, photo);
            }
        }
    }
}
