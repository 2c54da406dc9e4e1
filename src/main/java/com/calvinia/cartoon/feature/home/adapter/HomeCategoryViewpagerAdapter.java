/*
 * Hosts a fixed list of already-built page views, one per position, and hands each to RecyclerView
 * as its own item.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HomeCategoryViewpagerAdapter extends RecyclerView.Adapter<HomeCategoryViewpagerAdapter.CategoryViewHolder> {
    private final List<View> dataList;

    public HomeCategoryViewpagerAdapter(List<View> list) {
        dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the page index from getItemViewType, so the stored View at that index is
        // wrapped directly and stretched to fill the parent.
        View item = dataList.get(viewType);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CategoryViewHolder(item);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // ignore
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
