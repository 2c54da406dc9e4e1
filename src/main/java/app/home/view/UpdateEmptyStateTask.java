/*
 * Refreshes the works list from a loaded item list. An empty list shows the placeholder with the
 * nothing-here hint; otherwise the placeholder is hidden and the adapter gets the list.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.R;

import java.util.List;

public final class UpdateEmptyStateTask implements Runnable {
    public final RenmeTiaPage owner;
    public final List items;

    public UpdateEmptyStateTask(RenmeTiaPage owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        if (items.size() == 0) {
            owner.worksBinding.emptyLayout.container.setVisibility(View.VISIBLE);
            owner.worksBinding.emptyLayout.hintText.setText(owner.context.getString(R.string.nothing_here));
        } else {
            owner.worksBinding.emptyLayout.container.setVisibility(View.INVISIBLE);
            owner.worksAdapter.setDataList(items);
        }
        // On an empty list the adapter keeps its previous data, because setDataList runs only in
        // the non-empty branch, yet notifyDataSetChanged runs in both cases.
        owner.worksAdapter.notifyDataSetChanged();
    }
}
