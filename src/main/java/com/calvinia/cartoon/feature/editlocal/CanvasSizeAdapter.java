/*
 * Shows a list of canvas sizes as rows with an icon and a name, and marks the row whose item is
 * the adapter's selectData as selected. Each row's click goes to a CanvasSizeClickListener built
 * from the holder, the item and its position, and that listener changes the selection.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

import app.editlocal.callback.CanvasSizeClickListener;

/**
 * 画布尺寸列表：图标（选中时换 sel 图）和名字，点击由 CanvasSizeClickListener 切换选中项
 */
public class CanvasSizeAdapter extends BaseAdapter<CanvasSize> {

    public CanvasSizeAdapter(List<CanvasSize> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_canvas_size, parent, false);
        return new ItemHolder(view);
    }

    public class ItemHolder extends BaseViewHolder {
        /**
         * Keeps the outer adapter in a public field, so code that only holds the row, such as the
         * listener set in bindData, can reach it.
         */
        public final CanvasSizeAdapter adapter = CanvasSizeAdapter.this;
        public final ImageView ivIcon;
        public final TextView tvName;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_canvas_icon);
            tvName = itemView.findViewById(R.id.tv_canvas_name);
        }

        @Override
        public void bindData(int position, CanvasSize item) {
            // 选中按引用比较，与 CanvasSizeClickListener 一致
            boolean selected = item == adapter.selectData;
            // The same flag drives the row, the name and the icon choice, so the layout selectors
            // and the sel/def thumbnails always agree.
            itemView.setSelected(selected);
            tvName.setText(item.getDisplayName());
            tvName.setSelected(selected);
            // Rows are recycled, so each bind loads the image again and switches between the sel
            // and def thumbnails; the placeholder shows while Glide loads.
            Glide.with(itemView).load(selected ? item.getThumbnailSel() : item.getThumbnailDef())
                    .placeholder(R.drawable.edit_local_canvas_item)
                    .into(ivIcon);
            // A new listener is made on every bind, so it carries this bind's item and position
            // and not those of an earlier row.
            itemView.setOnClickListener(new CanvasSizeClickListener(this, item, position));
        }
    }
}
