/*
 * Binds EvviToStyle items for the style dialog on top of BaseAdapter, which holds the list and the
 * current selection in selectData. Each row shows the name, a remote thumbnail and a pro badge for
 * non-VIP users. Thumbnail clicks go to StyleItemClickListener, and the select listener set in the
 * constructor forwards to callback.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemEvviToStyleBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;

import app.evvito.callback.StyleItemClickListener;
import app.listener.AdjustListener;
import app.manager.BillingManager;
import app.util.RemoteUrls;

import java.util.List;

/**
 * 风格列表（风格弹窗里的两列网格）。选中项换了之后回调 callback；非会员点付费风格回调 proListener。
 */
public class EvviToStyleAdapter extends BaseAdapter<EvviToStyle> {

    /**
     * 选中的风格变了
     */
    public AdjustListener callback;
    /**
     * 非会员点了付费风格
     */
    public AdjustListener proListener;

    public EvviToStyleAdapter(List<EvviToStyle> dataList) {
        super(dataList);
        // The listener is set once, but callback is read at call time, so it can be assigned after
        // construction, as EvviToMainActivity does.
        setOnSelectListener((position, data) -> {
            if (callback != null) {
                callback.onAction();
            }
        });
    }

    /**
     * 风格缩略图在服务器 evvito/style/ 下
     */
    public static String getThumbnailUrl(EvviToStyle style) {
        // Shared by the rows and the main page's style card, so both load the same URL for a
        // style.
        return RemoteUrls.buildUrl("evvito/style/" + style.thumbnail);
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evvito_style, parent, false);
        return new StyleViewHolder(view, ItemEvviToStyleBinding.bind(view));
    }

    public class StyleViewHolder extends BaseViewHolder {
        /**
         * Exposes the outer adapter on the holder; the holder is what StyleItemClickListener
         * receives.
         */
        public final EvviToStyleAdapter styleAdapter = EvviToStyleAdapter.this;
        public final ItemEvviToStyleBinding binding;

        public StyleViewHolder(@NonNull View itemView, ItemEvviToStyleBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, EvviToStyle style) {
            binding.tvName.setText(style.name);
            binding.ivPro.setVisibility(style.isPro() && !BillingManager.isVip() ? View.VISIBLE : View.INVISIBLE);
            Glide.with(binding.ivThumbnail).load(getThumbnailUrl(style))
                    .placeholder(R.drawable.evvito_style_placeholder).into(binding.ivThumbnail);
            // Selection is matched by reference, so the style given to setSelectData must be the
            // same object as the one in the list.
            binding.getRoot().setBackgroundResource(style == selectData ? R.drawable.style_item_selector : 0);
            // A new listener on each bind carries the current item and position, so a recycled
            // holder does not keep stale ones.
            binding.ivThumbnail.setOnClickListener(new StyleItemClickListener(this, style, position));
        }
    }
}
