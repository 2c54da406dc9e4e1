package app.home.view.dragsort;

/**
 * Told when the pull effect changes state (see the STATE_ values of DragViewHolder).
 */
public interface DragStateListener {
    void onStateChange(DragViewHolder dragViewHolder, int oldState, int newState);
}
