/*
 * Runs with the works loaded for the page of FBWorkLoadCallback and the grid layout manager to
 * use. A preference flag decides whether default works are shown. In every branch the list is then
 * wired with setupList, and the page's loading state is ended through RenmeTiaPage.finishLoad.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;
import java.util.Objects;

import app.prefs.PrefsManager;

/**
 * Fills the RenmeTia list, putting default works first for users still marked new.
 */
public final class HomeToonLoadTask implements Runnable {
    public final FBWorkLoadCallback owner;
    public final List items;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public HomeToonLoadTask(FBWorkLoadCallback owner, List items, OffsetStaggeredGridLayoutManager layoutManager) {
        this.owner = owner;
        this.items = items;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // With no stored value the user counts as new, so a fresh install gets the default works.
        boolean isNewFBUser = PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true);
        if (isNewFBUser) {
            if (items != null && items.size() > 0) {
                // addAll at index 0 changes the list that was passed in. With 3 defaults and 5
                // loaded works the adapter gets 8 items, defaults first.
                items.addAll(0, owner.page.defaultWorks);
                owner.page.listAdapter.setDataList(items);
            } else {
                owner.page.listAdapter.setDataList(owner.page.defaultWorks);
            }
            owner.page.listAdapter.notifyDataSetChanged();
        } else {
            if (items != null && items.size() > 0) {
                owner.page.listAdapter.setDataList(items);
                owner.page.listAdapter.notifyDataSetChanged();
            } else {
                // Only a returning user with nothing loaded sees the empty view and message, and
                // no notifyDataSetChanged is made in this branch.
                owner.page.loadHolder.binding.emptyView.setVisibility(View.VISIBLE);
                owner.page.loadHolder.binding.emptyText.setText(owner.page.context.getString(R.string.plz_create_ur_own_work));
            }
        }
        owner.page.setupList(owner.page.listAdapter, owner.page.loadHolder, layoutManager, true, 2);
        RenmeTiaPage.finishLoad(owner.page);
    }
}
