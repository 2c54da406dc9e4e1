/*
 * Base for RecyclerView adapters that hold a list of T and one selected item. onBindViewHolder
 * fetches the element at each position and hands both to the holder's bindData, which subclasses
 * implement. The selected item and the listener are only stored here for subclasses to use.
 */
package com.calvinia.cartoon.feature.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表 adapter 的基类：持有数据列表、当前选中项和选中回调。
 * 子类在 onCreateViewHolder 里建自己的 BaseViewHolder，绑定时调用 bindData。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.BaseViewHolder> {

    public List<T> dataList;
    /**
     * 当前选中的数据，按引用比较
     */
    public T selectData;
    public OnItemClickListener<T> onSelectListener;

    public BaseAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * The list is kept by reference, not copied, and every row is rebound.
     */
    public void setDataList(List<T> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Only stores the item; rows show the change only after the caller asks for a rebind.
     */
    public void setSelectData(T data) {
        this.selectData = data;
    }

    public T getSelectData() {
        return selectData;
    }

    /**
     * 选中项在列表中的位置，没有选中或不在列表中时为 -1
     */
    public int getSelectIndex() {
        if (dataList == null || selectData == null) {
            return -1;
        }
        // indexOf compares with equals, so with duplicates the first equal element's index is
        // returned.
        return dataList.indexOf(selectData);
    }

    public void setOnSelectListener(OnItemClickListener<T> listener) {
        this.onSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(position, dataList.get(position));
    }

    /**
     * 选中回调。onItemClick 是要实现的方法，onSelect 转给它。
     */
    public interface OnItemClickListener<T> extends OnSelectListener<T> {
        void onItemClick(int position, T data);

        /**
         * Lets an OnItemClickListener be passed wherever an OnSelectListener is wanted.
         */
        @Override
        default void onSelect(int position, T data) {
            onItemClick(position, data);
        }
    }

    public interface OnSelectListener<T> {
        void onSelect(int position, T data);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * 所属的 adapter
         */
        public final BaseAdapter<T> outer = BaseAdapter.this;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(int position, T item);
    }
}
