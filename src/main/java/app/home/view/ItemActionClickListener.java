/*
 * Sends a click to its page's onItemAction with the category view it was built for; the clicked
 * view argument is ignored.
 */
package app.home.view;

import android.view.View;

/**
 * 子项点击事件监听器
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final RenmeTiaPage host;
    public final RenmeTiaCategoryView item;

    @Override
    public final void onClick(View v) {
        this.host.onItemAction(this.item);
    }

    public ItemActionClickListener(RenmeTiaPage m, RenmeTiaCategoryView item) {
        this.host = m;
        this.item = item;
    }
}
