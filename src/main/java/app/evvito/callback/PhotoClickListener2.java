/*
 * Handles a tap on one photo row of the photo dialog. Tapping the photo that is already selected
 * does nothing. A pro photo tapped by a non-VIP user fires the adapter's pro callback and leaves
 * the selection as it was. Any other photo becomes the selection, the previously selected and
 * newly selected rows are both redrawn, and the adapter's select listener receives the position
 * and photo.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToPhotoDialogAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.listener.AdjustListener;
import app.manager.BillingManager;

/**
 * 照片项点击：点击未选中的照片时，付费照片且非会员则回调 proCallback，
 * 否则切换选中项并通知 onSelectListener
 */
public final class PhotoClickListener2 implements View.OnClickListener {
    public final EvviToPhotoDialogAdapter.PhotoDialogViewHolder holder;
    public final EvviToPhoto data;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Compares by reference against the adapter's selected object, so only the very same
        // instance counts as already selected.
        if (data != holder.adapter.selectData) {
            if (data.isProB() && !BillingManager.isVip()) {
                AdjustListener proCallback = holder.adapter.callback;
                if (proCallback != null) {
                    proCallback.onAction();
                }
            } else {
                EvviToPhotoDialogAdapter adapter = holder.adapter;
                // getSelectIndex is read once before and once after setSelectData, so the row
                // highlighted before the change and the row after it both refresh.
                adapter.notifyItemChanged(adapter.getSelectIndex());
                holder.adapter.setSelectData(data);
                EvviToPhotoDialogAdapter adapter1 = holder.adapter;
                adapter1.notifyItemChanged(adapter1.getSelectIndex());
                BaseAdapter.OnItemClickListener onSelectListener = holder.adapter.onSelectListener;
                if (onSelectListener != null) {
                    onSelectListener.onItemClick(position, data);
                }
            }
        }
    }

    public PhotoClickListener2(EvviToPhotoDialogAdapter.PhotoDialogViewHolder photoDialogViewHolder, EvviToPhoto data, int position) {
        this.holder = photoDialogViewHolder;
        this.data = data;
        this.position = position;
    }
}
