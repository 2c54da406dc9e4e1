/*
 * Click handler for one row of the canvas size list. It moves the adapter's selection to this
 * row's size, asks both the old and the new row to redraw, and then reports the choice to the
 * adapter's select listener, if one is set.
 */
package app.editlocal.callback;

import android.view.View;

import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.editlocal.CanvasSizeAdapter;

public final class CanvasSizeClickListener implements View.OnClickListener {
    public final CanvasSizeAdapter.ItemHolder owner;
    public final CanvasSize canvasSize;
    public final int position;

    public CanvasSizeClickListener(CanvasSizeAdapter.ItemHolder owner, CanvasSize canvasSize, int position) {
        this.owner = owner;
        this.canvasSize = canvasSize;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CanvasSizeAdapter adapter = this.owner.adapter;
        // The check is by reference; clicking the row that is already selected does nothing, so it
        // sends no notify and calls no listener.
        if (this.canvasSize != adapter.selectData) {
            // The old index is notified before setSelectData changes it, so the previously
            // selected row redraws as unselected.
            adapter.notifyItemChanged(adapter.getSelectIndex());
            this.owner.adapter.setSelectData(this.canvasSize);
            CanvasSizeAdapter selectedAdapter = this.owner.adapter;
            selectedAdapter.notifyItemChanged(selectedAdapter.getSelectIndex());
            BaseAdapter.OnSelectListener onSelectListener = this.owner.adapter.onSelectListener;
            if (onSelectListener != null) {
                // The position is the one captured when this listener was built, not a fresh
                // adapter position.
                onSelectListener.onSelect(this.position, this.canvasSize);
            }
        }
    }
}
