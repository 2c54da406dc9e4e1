/*
 * Shows EvviToPhoto items as thumbnails in a RecyclerView, marking pro items for users without VIP
 * access and highlighting the item that is the inherited selectData. onCreateViewHolder inflates a
 * row and wraps it with its view binding. onBindViewHolder hands the list element at that position
 * to the holder's bindData, which sets the badge, image, background and click listener.
 * selectionMode picks which of two highlight drawables the selected row uses.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemEvviToPhotoBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.listener.AdjustListener;
import app.evvito.callback.PhotoClickListener;
import app.manager.BillingManager;

import java.util.List;

/**
 * Thumbnail list for EvviToPhoto items. The selected item is found by reference comparison
 * with selectData.
 */
public class EvviToPhotoAdapter extends BaseAdapter {

    public AdjustListener callback;
    /**
     * Only 0 and 1 give the selected row a highlight; with any other value every row gets no
     * background.
     */
    public int selectionMode;

    public EvviToPhotoAdapter(List<EvviToPhoto> dataList, int selectionMode) {
        super(dataList);
        this.selectionMode = selectionMode;
    }

    public class PhotoViewHolder extends BaseViewHolder {

        public ItemEvviToPhotoBinding binding;
        public final EvviToPhotoAdapter adapter = EvviToPhotoAdapter.this;

        public PhotoViewHolder(@NonNull View itemView, ItemEvviToPhotoBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        /**
         * Every field is set again on each bind, because a recycled holder still carries the
         * previous item's badge, image, background and listener. The badge uses INVISIBLE, not
         * GONE, so rows keep the same layout. Example: selectData is the element at position 3 and
         * selectionMode is 1, so row 3 gets style_item_cut and every other row falls to the else
         * branch.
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
                binding.root.setBackgroundResource(R.drawable.style_item_selector);
            } else if (photo == selectData && selectionMode == 1) {
                binding.root.setBackgroundResource(R.drawable.style_item_cut);
            } else {
                // Resource id 0 removes the background; without it a reused row would keep an
                // earlier row's highlight.
                binding.root.setBackgroundResource(0);
            }
            // 设置点击事件
            binding.ivThumbnail.setOnClickListener(new PhotoClickListener(this, photo, position));
        }
    }

    @NonNull
    public PhotoViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_art_breeder_photo, parent, false);
        return new PhotoViewHolder(view, ItemEvviToPhotoBinding.bind(view));
    }

    /**
     * The cast holds because every holder comes from inflateViewHolder; position must be a valid
     * index into dataList.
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
