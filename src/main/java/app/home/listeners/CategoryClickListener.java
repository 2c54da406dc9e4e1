/*
 * Handles a tap on one category row: it reports the row's index to the adapter's callback, if one
 * is set, and then tells the adapter to mark that index as selected.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.home.adapter.HomeCategoryAdapter;

/**
 * click listener of a category item
 */
public final class CategoryClickListener implements View.OnClickListener {
        public final HomeCategoryAdapter.HomeCategoryViewHolder holder;
        public final int position;

public CategoryClickListener(HomeCategoryAdapter.HomeCategoryViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
                }

@Override
public final void onClick(View it) {
        HomeCategoryAdapter adapter = (HomeCategoryAdapter) holder.outer;
        if (adapter.callBack != null) {
        adapter.callBack.onResult(position);
                    }

            // This runs whether or not a callback is set, so the selection still moves when nobody
            // listens.
            adapter.setSelectPosition(position);
                }
            }
