/*
 * Shows recent celebrity images in a list, each row loading its config's thumbnail URL with a
 * placeholder. The list starts empty and is filled through setDataList. Every bind attaches new
 * listeners that carry the holder, position and config: a select listener on the whole row and a
 * delete listener on the delete button.
 */
package com.calvinia.cartoon.feature.album.celebs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.album.celebs.cache.RecentItemClickListener;
import app.album.celebs.cache.RecentItemSelectListener;

import java.util.ArrayList;

/**
 * 最近使用的名人（横向列表）。点图片走 onSelectListener，点右上角的删除走 onItemClickListener。
 */
public class RecentCelebsAdapter extends BaseAdapter<CelebsImageConfig> {
    public final Context context;
    /**
     * The delete callback, kept separate from the base adapter's select listener.
     */
    public OnItemClickListener<CelebsImageConfig> onItemClickListener;

    public RecentCelebsAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_celebs, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        public final RecentCelebsAdapter adapter = RecentCelebsAdapter.this;
        public final ImageView imageView;
        public final ImageView deleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.recent_celebs_image);
            deleteButton = itemView.findViewById(R.id.recent_celebs_delete);
        }

        @Override
        public void bindData(int position, CelebsImageConfig config) {
            // Uses the same CDN thumbnail URL as the album result cells.
            Glide.with(context).load(config.getThumbnailCdnUrl()).placeholder(R.drawable.album_photo_placeholder).into(imageView);
            // Listeners are rebuilt on each bind, so the position and config they carry match the
            // recycled row's current data.
            itemView.setOnClickListener(new RecentItemSelectListener(this, position, config));
            deleteButton.setOnClickListener(new RecentItemClickListener(this, position, config));
        }
    }
}
