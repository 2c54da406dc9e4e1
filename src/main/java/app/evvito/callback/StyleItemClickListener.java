/*
 * Click handler for one style cell. Tapping the style already selected does nothing. A pro style
 * tapped by a non-VIP user only triggers the adapter's proListener, if any, and the selection does
 * not change. Any other tap moves the selection to this style, refreshes both the old and new
 * cells, and reports the position and style to the adapter's onSelectListener.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToStyleAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.listener.AdjustListener;
import app.manager.BillingManager;

public final class StyleItemClickListener implements View.OnClickListener {
    public final EvviToStyleAdapter.StyleViewHolder adapter;
    public final EvviToStyle style;
    public final int position;

    @Override
    public final void onClick(View view) {
        EvviToStyle evviToStyle = this.style;
        // The comparison is by reference, so only the exact selected object counts as already
        // selected.
        if (evviToStyle != adapter.styleAdapter.selectData) {
            if (evviToStyle.isPro() && !BillingManager.isVip()) {
                AdjustListener adjustListener = adapter.styleAdapter.proListener;
                if (adjustListener != null) {
                    adjustListener.onAction();
                    return;
                }
                return;
            }
            EvviToStyleAdapter styleAdapter = adapter.styleAdapter;
            // getSelectIndex is read before and after setSelectData, so the first call redraws the
            // previously selected cell and the second one the new cell.
            styleAdapter.notifyItemChanged(styleAdapter.getSelectIndex());
            adapter.styleAdapter.setSelectData(evviToStyle);
            EvviToStyleAdapter styleAdapter1 = adapter.styleAdapter;
            styleAdapter1.notifyItemChanged(styleAdapter1.getSelectIndex());
            BaseAdapter.OnSelectListener onSelectListener = adapter.styleAdapter.onSelectListener;
            if (onSelectListener != null) {
                // position is the value captured when this listener was built, not looked up again
                // at click time.
                onSelectListener.onSelect(position, evviToStyle);
            }
        }
    }

    public StyleItemClickListener(EvviToStyleAdapter.StyleViewHolder viewHolder, EvviToStyle evviToStyle, int position) {
        this.adapter = viewHolder;
        this.style = evviToStyle;
        this.position = position;
    }
}
