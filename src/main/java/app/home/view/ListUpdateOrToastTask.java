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
        final FBWorkSyncCallback h = this.holder;
        final List l = this.items;
        final boolean b = this.showTip;
        // An unset key counts as a new user. The fetched list is changed in place with the default
        // works inserted at the front, so it must be mutable.
        if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
            if (l != null && l.size() > 0) {
                l.addAll(0, h.page.defaultWorks);
                this.holder.page.listAdapter.setDataList(l);
            }
            else {
                this.holder.page.listAdapter.setDataList(this.holder.page.defaultWorks);
            }
            this.holder.page.listAdapter.notifyDataSetChanged();
        }
        else if (b) {
            final MessageDialog dialog = new MessageDialog(this.holder.page.activity);
            dialog.message = this.holder.page.activity.getString(R.string.home_network_error);
            dialog.show();
        }
    }
}
