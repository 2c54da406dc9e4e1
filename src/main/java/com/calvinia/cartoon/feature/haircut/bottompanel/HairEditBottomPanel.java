/*
 * Builds the hair picker below the editor. setCategories creates one clickable TextView tab per
 * category and selects the first one. selectCategory recolours the tabs and refills the shared
 * items list from that category's hairList, and the inner adapter shows those items as 64dp
 * thumbnails loaded from assets. Tapping a thumbnail calls selectItem, which records the choice,
 * redraws the highlights and forwards the item to onSelect. Selection is compared by image, so the
 * highlight also appears on a matching item after switching categories.
 */
package com.calvinia.cartoon.feature.haircut.bottompanel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HairCategory;
import com.calvinia.cartoon.bean.HairItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发型编辑页底部面板：一行分类标签（tabLayout）和当前分类的发型列表（itemList）。
 * 点中的发型交给 onSelect；listener 只是持有编辑页的回调。
 */
public class HairEditBottomPanel {

    /** 编辑页回调的标记接口 */
    public interface Listener {
    }

    public interface OnSelectListener {
        void onSelect(HairItem item);
    }

    public final Context context;
    public final LinearLayout tabLayout;
    public final RecyclerView itemList;
    public final Listener listener;
    public final OnSelectListener onSelect;

    public List<HairCategory> categories = new ArrayList<>();
    public final List<HairItem> items = new ArrayList<>();
    /**
     * -1 means no category; selectCategory accepts it and then shows an empty list.
     */
    public int selectedCategory = -1;
    public HairItem selectedItem;
    public final ItemAdapter adapter = new ItemAdapter();

    public HairEditBottomPanel(LinearLayout tabLayout, RecyclerView itemList, Listener listener, OnSelectListener onSelect) {
        this.context = tabLayout.getContext();
        this.tabLayout = tabLayout;
        this.itemList = itemList;
        this.listener = listener;
        this.onSelect = onSelect;
        itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemList.setAdapter(adapter);
    }

    public void setCategories(List<HairCategory> categories) {
        // A null list becomes an empty one, so later size checks never see null; a non-null list
        // is kept by reference.
        this.categories = categories == null ? new ArrayList<>() : categories;
        tabLayout.removeAllViews();
        for (int i = 0; i < this.categories.size(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(this.categories.get(i).name);
            tab.setGravity(Gravity.CENTER);
            // The horizontal padding is 12dp in pixels and the vertical padding is half of it.
            // Example: density 3 gives 36px on the sides and 18px at the top and bottom.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(v -> selectCategory(index));
            tabLayout.addView(tab);
        }
        selectCategory(this.categories.isEmpty() ? -1 : 0);
    }

    public void selectCategory(int index) {
        selectedCategory = index;
        // Tabs are matched by child position, which follows the category order used in
        // setCategories.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        items.clear();
        // An out-of-range index, including -1, leaves the list empty; null entries in hairList are
        // skipped.
        if (index >= 0 && index < categories.size() && categories.get(index).hairList != null) {
            for (HairItem item : categories.get(index).hairList) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void selectItem(HairItem item) {
        selectedItem = item;
        // A full refresh clears the previous highlight and sets the new one.
        adapter.notifyDataSetChanged();
        // A null item still clears the highlight but is not forwarded.
        if (onSelect != null && item != null) {
            onSelect.onSelect(item);
        }
    }

    /** 同一款发型（按 image 比较） */
    public boolean isSelected(HairItem item) {
        // Items with a null image never match, even when both references are the same object.
        return selectedItem != null && item != null && selectedItem.image != null
                && selectedItem.image.equals(item.image);
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The thumbnail is a 64dp square with a margin of one eighth of that size; at density
            // 2 this is 128px with 16px margins.
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ItemHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final HairItem item = items.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // The selected item gets an opaque highlight colour and every other item gets a
            // transparent background.
            imageView.setBackgroundColor(isSelected(item) ? 0xFFFF7A5C : 0x00000000);
            try {
                // The image is loaded from the app assets by relative path; any exception falls
                // back to the placeholder image.
                Glide.with(imageView).load("file:///android_asset/" + item.getRelPath())
                        .placeholder(R.drawable.hair_item_placeholder).into(imageView);
            } catch (Throwable t) {
                imageView.setImageResource(R.drawable.hair_item_placeholder);
            }
            // The listener is rebound on every bind, so a recycled view selects the item it
            // currently shows.
            imageView.setOnClickListener(v -> selectItem(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
