/*
 * Applies a popular-list result to the page's list adapter, or reports a network error. When the
 * isNewFBUser preference is true (its default), the default works go in front of the results.
 * Otherwise an error dialog appears only if showTip is set.
 */
package app.home.view;

import com.calvinia.cartoon.R;
import java.util.List;

import app.dialog.MessageDialog;
import app.prefs.PrefsManager;

public final class ListUpdateOrToastTask implements Runnable {
    public final FBWorkSyncCallback holder;

    public final List items;

    public final boolean showTip;

    public ListUpdateOrToastTask(final FBWorkSyncCallback fbWorkSyncCallback, final List list, final boolean b) {
        this.holder = fbWorkSyncCallback;
        this.items = list;
        this.showTip = b;
    }

    @Override
    public final void run() {
        if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
            if (items != null && items.size() > 0) {
                // The defaults are inserted into the passed list itself, so the caller's list
                // changes too. Three defaults and 10 items give 13 entries, defaults first.
                items.addAll(0, holder.page.defaultWorks);
                this.holder.page.listAdapter.setDataList(items);
            }
            else {
                // A null or empty result shows only the default works.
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
