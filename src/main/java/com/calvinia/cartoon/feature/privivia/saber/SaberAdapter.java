/*
 * Binds each SaberInfo to a row showing a colored dot taken from the preset's body color, its
 * name, and a pro badge, with a marker on the selected item. The list and selectData come from
 * BaseAdapter. Each bind installs a new SaberClickListener with the holder, the item and its
 * position. adjustListener and listener are two fields for one role, merged on bind.
 */
package com.calvinia.cartoon.feature.privivia.saber;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.garviria.filterset.saber.bean.SaberInfo;

import java.util.List;

import animate.saber.SaberClickListener;
import app.listener.AdjustListener;

/**
 * 光剑预设列表：每项是一个颜色圆点加名字，pro 项带角标。点击交给 SaberClickListener。
 */
public class SaberAdapter extends BaseAdapter<SaberInfo> {

    /** Told when a non-VIP user taps a pro item. */
    public AdjustListener adjustListener;
    /** Same role as adjustListener, under the name some callers set. */
    public AdjustListener listener;

    public SaberAdapter(List<SaberInfo> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privivia_saber, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        /**
         * Exposes the outer adapter as a plain field of the holder.
         */
        public final SaberAdapter adapter = SaberAdapter.this;
        public final ImageView ivColor;
        public final ImageView ivPro;
        public final TextView tvName;
        public final View selectView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_saber_color);
            ivPro = itemView.findViewById(R.id.iv_saber_pro);
            tvName = itemView.findViewById(R.id.tv_saber_name);
            selectView = itemView.findViewById(R.id.v_saber_select);
        }

        @Override
        public void bindData(int position, SaberInfo item) {
            if (adjustListener == null) {
                // Copies listener into adjustListener on bind when only listener was set. Once
                // adjustListener is set, later changes to listener are not copied.
                adjustListener = listener;
            }
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            int color = item.saberParamBean != null && item.saberParamBean.body != null
                    ? item.saberParamBean.body.getDiffuseColor() : 0xFFFFFFFF;
            dot.setColor(color);
            ivColor.setImageDrawable(dot);
            tvName.setText(TextUtils.isEmpty(item.name) ? String.valueOf(item.id) : item.name);
            // GONE removes the badge from layout for items that are not pro, so it takes no space;
            // only pro == 1 shows it.
            ivPro.setVisibility(item.pro == 1 ? View.VISIBLE : View.GONE);
            // Compared by identity, so only the same SaberInfo object as selectData is marked, not
            // an equal copy.
            selectView.setVisibility(item == selectData ? View.VISIBLE : View.INVISIBLE);
            // A new listener on each bind keeps the item and position current when rows are
            // recycled.
            itemView.setOnClickListener(new SaberClickListener(this, item, position));
        }
    }
}
