/*
 * Drives a row of category tabs in which one highlighted entry is tracked by selectPosition.
 * setSelectPosition moves the highlight and rebinds every row. Each HomeCategoryViewHolder then
 * paints its label, an optional search icon and the selection indicator from that shared state,
 * and attaches a CategoryClickListener carrying the holder and its position.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemHomeCategoryBarBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.home.listeners.CategoryClickListener;
import app.util.DisplayUtil;
import app.util.ResultCallback;

import java.util.List;

public class HomeCategoryAdapter extends BaseAdapter<String> {
    public ResultCallback<Integer> callBack;
    private int selectPosition = 0;
    /**
     * Previous selection, written only by setSelectPosition just before the new index replaces it.
     */
    private int lastPosition;
    private Context context;
    private List<String> dataList;
    /**
     * When true, bindData widens each tab's content margins.
     */
    private boolean isRenmeTia;

    public HomeCategoryAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setCallBack(ResultCallback<Integer> callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces only the reference that onBindViewHolder and bindData read from; no notify call is
     * made here.
     */
    @Override
    public void setDataList(List<String> list) {
        this.dataList = list;
    }

    public void setRenmeTia(boolean renmeTia) {
        isRenmeTia = renmeTia;
    }

    /**
     * Reselecting the current index returns early with no rebind. Any other index moves the old
     * one into lastPosition and redraws every row, so both the old and the new tab update.
     */
    public void setSelectPosition(int position) {
        if (position == selectPosition) {
            return;
        }
        lastPosition = selectPosition;
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(position, dataList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category_bar, parent, false);
        ItemHomeCategoryBarBinding binding = ItemHomeCategoryBarBinding.bind(view);
        return new HomeCategoryViewHolder(binding.getRoot(), binding);
    }

    public class HomeCategoryViewHolder extends BaseViewHolder {
        private ItemHomeCategoryBarBinding binding;

        public HomeCategoryViewHolder(@NonNull View itemView, ItemHomeCategoryBarBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, String item) {

            if (isRenmeTia) {
                // The cast requires rlContent's layout params to be RelativeLayout params. Both
                // margins become 22dp converted to pixels.
                RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) binding.rlContent.getLayoutParams();
                layoutParams.leftMargin = DisplayUtil.dpToPx(22F);
                layoutParams.rightMargin = DisplayUtil.dpToPx(22F);
                binding.rlContent.setLayoutParams(layoutParams);
            }


            String item1 = dataList.get(position);

            binding.tvName.setText(item1);
            // Only a label exactly equal to "Search" shows the search icon, and the match is
            // case-sensitive.
            if (item1.equals("Search")) {
                binding.ivSearch.setVisibility(View.VISIBLE);
            } else {
                binding.ivSearch.setVisibility(View.GONE);
            }

            // Unselected tabs hide the indicator with INVISIBLE rather than GONE, so its space
            // stays reserved and tab sizes do not shift when the selection moves.
            if (position == selectPosition) {
                binding.tvName.setSelected(true);
                binding.indicator.setVisibility(View.VISIBLE);
                binding.ivSearch.setSelected(true);
            } else {
                binding.tvName.setSelected(false);
                binding.indicator.setVisibility(View.INVISIBLE);
                binding.ivSearch.setSelected(false);
            }
            itemView.setOnClickListener(new CategoryClickListener(this,position));
        }
    }
}
