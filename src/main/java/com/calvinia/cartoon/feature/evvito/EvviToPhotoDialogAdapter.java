/*
 * Dialog version of the thumbnail list. It shows EvviToPhoto items in a RecyclerView, marks pro
 * items for users without VIP access and gives the element equal by reference to selectData one of
 * two dialog highlight drawables. A row is inflated and bound in onCreateViewHolder, then
 * onBindViewHolder passes the element at its position to bindData. Clicks go to a
 * PhotoClickListener2 built with the holder, item and position.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemEvviToPhotoDialogBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.listener.AdjustListener;
import app.evvito.callback.PhotoClickListener2;
import app.manager.BillingManager;

import java.util.List;

public class EvviToPhotoDialogAdapter extends BaseAdapter {

    public AdjustListener callback;
    /**
     * Final here, so the highlight style is fixed for the adapter's lifetime.
     */
    public final int selectionMode;

    public EvviToPhotoDialogAdapter(List<EvviToPhoto> dataList, int selectionMode) {
        super(dataList);
        this.selectionMode = selectionMode;
    }

    public class PhotoDialogViewHolder extends BaseViewHolder {

        public ItemEvviToPhotoDialogBinding binding;
        public final EvviToPhotoDialogAdapter adapter = EvviToPhotoDialogAdapter.this;

        public PhotoDialogViewHolder(@NonNull View itemView, ItemEvviToPhotoDialogBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        /**
         * Rebinds badge, image, background and listener every time, because recycled holders keep
         * the values of the item they last showed. Example: selectionMode 0 and selectData at
         * position 2 give row 2 style_dialog_item_selector; all other rows get no background.
         */
        @Override
        public void bindData(int position, Object item) {
            // Assumes dataList holds only EvviToPhoto. Any other element type throws
            // ClassCastException here.
            EvviToPhoto photo = (EvviToPhoto) item;

            // 是否显示专业标识
            binding.ivPro.setVisibility((photo.isProB() && !BillingManager.hasVipAccess()) ? View.VISIBLE : View.INVISIBLE);
            // 显示缩略图
            Glide.with(binding.ivThumbnail).load(photo.getThumbnailUrl()).into(binding.ivThumbnail);
            // 调整选中状态的显示
            if (photo == selectData && selectionMode == 0) {
                binding.root.setBackgroundResource(R.drawable.style_dialog_item_selector);
            } else if (photo == selectData && selectionMode == 1) {
                binding.root.setBackgroundResource(R.drawable.style_dialog_item_cut);
            } else {
                // Clears any highlight left on a reused row; this also covers rows when
                // selectionMode is neither 0 nor 1.
                binding.root.setBackgroundResource(0);
            }
            // 设置点击事件
            binding.ivThumbnail.setOnClickListener(new PhotoClickListener2(this, photo, position));
        }
    }

    @NonNull
    public PhotoDialogViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_art_breeder_photo_dialog, parent, false);
        return new EvviToPhotoDialogAdapter.PhotoDialogViewHolder(view, ItemEvviToPhotoDialogBinding.bind(view));
    }

    /**
     * Relies on each holder being a BaseViewHolder from inflateViewHolder; an index past the end
     * of dataList throws.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseAdapter.BaseViewHolder) holder).bindData(position, dataList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }
}
