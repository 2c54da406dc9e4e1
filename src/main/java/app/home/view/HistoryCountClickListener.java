/*
 * Leaves multi-select mode on the home tab when the view is clicked, reaching the tab through the
 * view's listener.
 */
package app.home.view;

import android.view.View;

public final class HistoryCountClickListener implements View.OnClickListener {
    public final MultiSelectProjectView holder;

    public HistoryCountClickListener(MultiSelectProjectView historyCountView) {
        this.holder = historyCountView;
    }

    /**
     * The cast requires listener to be a HistoryCountListenerAdapter; any other type throws
     * ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((HistoryCountListenerAdapter) this.holder.listener).homeTab.exitMultiSelect();
    }
}
