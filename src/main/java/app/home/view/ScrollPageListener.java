package app.home.view;

import app.home.view.dragsort.DragStateListener;
import app.home.view.dragsort.DragViewHolder;

/**
 * Re-checks the projects header whenever the list's pull effect changes state.
 */
public final class ScrollPageListener implements DragStateListener {
    public final HomeProjectsView view;

    public ScrollPageListener(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public void onStateChange(DragViewHolder dragViewHolder, int oldState, int newState) {
        view.updateMaskVisibility(newState);
    }
}
