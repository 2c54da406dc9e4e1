/*
 * Applies a popular-list result to the list adapter for a PageLoadHolder. When isNewFBUser is true
 * (the default when unset), the default works are kept in front. Otherwise a network-error dialog
 * appears only if showTip is true.
 */
package app.home.view;

import app.dialog.MessageDialog;
import app.prefs.PrefsManager;

import com.calvinia.cartoon.R;
import java.util.List;

public final class RenmeTiaListUpdate implements Runnable {
    public final PageLoadHolder holder;

    public final List items;

    public final boolean showTip;

    public RenmeTiaListUpdate(final PageLoadHolder pageLoadHolder, final List list, final boolean b) {
        this.holder = pageLoadHolder;
        this.items = list;
        this.showTip = b;
    }

    @Override
    public final void run() {
        if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
            if (items != null && items.size() > 0) {
                // The defaults are prepended to the given list in place. Two defaults plus 5 items
                // show 7 entries.
                items.addAll(0, holder.page.defaultWorks);
                this.holder.page.listAdapter.setDataList(items);
            }
            else {
                // For a null or empty result, only the defaults are shown.
                this.holder.page.listAdapter.setDataList(this.holder.page.defaultWorks);
            }
            this.holder.page.listAdapter.notifyDataSetChanged();
        }
        else if (showTip) {
            final MessageDialog dialog = new MessageDialog(this.holder.page.activity);
            dialog.message = this.holder.page.activity.getString(R.string.home_network_error);
            dialog.show();
        }
    }
}
