/*
 * Shows the dispersion presets as a RecyclerView list of a thumbnail and a name, with a marker on
 * the selected row. setItems fills the list, and getItems reads it back for counting and binding.
 * Each bound row installs a click handler that moves selectPosition through setSelectPosition and
 * then tells the listeners. setSelectPosition redraws the old and new rows. getSelected reads the
 * same selectPosition, so it reflects the last click or the last explicit setSelectPosition call.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import java.io.File;
import java.util.List;

/**
 * 消散预设列表。点击某项时先更新选中位置，再回调 listener / onSelectListener。
 */
public class DispersionListAdapter extends RecyclerView.Adapter<DispersionListAdapter.ViewHolder> {

    public final Context context;
    /** The presets; items is the same list under the other name callers use. */
    public List<Dispersion> dispersions;
    public List<Dispersion> items;
    /**
     * Starts at 0, the first row, before any click. It is checked against the list size only in
     * getSelected.
     */
    public int selectPosition = 0;
    public OnDispersionClickListener listener;
    public OnDispersionClickListener onSelectListener;

    public DispersionListAdapter(Context context) {
        this.context = context;
    }

    public List<Dispersion> getItems() {
        // dispersions wins when both are set. setItems keeps the two equal, so they differ only if
        // a caller assigns one field directly.
        return dispersions != null ? dispersions : items;
    }

    public void setItems(List<Dispersion> list) {
        dispersions = list;
        items = list;
        // Rebinds every row. The selection index is kept as it is, even when the new list is
        // shorter.
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        int old = selectPosition;
        selectPosition = position;
        // Only the two affected rows rebind, which hides the marker on the old row and shows it on
        // the new one. When both positions are the same, that row is simply notified twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public Dispersion getSelected() {
        List<Dispersion> list = getItems();
        // Returns null for a missing list, a negative index, or an index past the end, for example
        // selectPosition 5 with 3 presets.
        if (list == null || selectPosition < 0 || selectPosition >= list.size()) {
            return null;
        }
        return list.get(selectPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_privivia_effect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached for positions below getItemCount, which is 0 when the list is null, so
        // getItems is not null here.
        holder.bind(getItems().get(position), position);
    }

    @Override
    public int getItemCount() {
        List<Dispersion> list = getItems();
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivThumb;
        public final TextView tvName;
        public final View selectView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_effect_thumb);
            tvName = itemView.findViewById(R.id.tv_effect_name);
            selectView = itemView.findViewById(R.id.v_effect_select);
        }

        public void bind(final Dispersion dispersion, final int position) {
            // A preset without a name shows its id instead, for example "7".
            tvName.setText(TextUtils.isEmpty(dispersion.name) ? String.valueOf(dispersion.id) : dispersion.name);
            Bitmap shape = null;
            if (!TextUtils.isEmpty(dispersion.shape)) {
                String path = dispersion.getShapePath();
                if (new File(path).exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at half width and half height, which is a quarter of the pixels, for
                    // a thumbnail.
                    options.inSampleSize = 2;
                    shape = BitmapFactory.decodeFile(path, options);
                }
            }
            if (shape != null) {
                ivThumb.setImageBitmap(shape);
            } else {
                // Used when there is no shape file or it fails to decode. Id 0, the no-effect
                // preset, gets its own icon; every other preset gets a generic one.
                ivThumb.setImageResource(dispersion.id == 0 ? R.drawable.privivia_effect_none : R.drawable.privivia_effect_thumb);
            }
            selectView.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live adapter position is preferred because rows can move after bind. The
                    // position captured at bind time is used while the row has none.
                    int pos = getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        pos = position;
                    }
                    setSelectPosition(pos);
                    if (listener != null) {
                        listener.onDispersionClick(dispersion);
                    }
                    // The identity check keeps one object set as both listeners from being called
                    // twice for one click.
                    if (onSelectListener != null && onSelectListener != listener) {
                        onSelectListener.onDispersionClick(dispersion);
                    }
                }
            });
        }
    }

    /**
     * A click on a preset; the adapter calls onDispersionClick, which hands on to
     * onDispersionSelected, so a listener implements either name.
     */
    public interface OnDispersionClickListener {
        /**
         * Forwarding to onDispersionSelected lets an implementation override either method.
         * Overriding neither does nothing.
         */
        default void onDispersionClick(Dispersion dispersion) {
            onDispersionSelected(dispersion);
        }

        default void onDispersionSelected(Dispersion dispersion) {
        }
    }
}
