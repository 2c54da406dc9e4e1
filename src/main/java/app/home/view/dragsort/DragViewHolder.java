package app.home.view.dragsort;

import android.view.View;

/**
 * A list with the pull (over-scroll) effect attached, as listeners see it.
 */
public interface DragViewHolder {
    int STATE_IDLE = 0;
    /**
     * 在顶部往下拉
     */
    int STATE_DRAG_START_SIDE = 1;
    /**
     * 在底部往上拉
     */
    int STATE_DRAG_END_SIDE = 2;
    /**
     * 松手后弹回
     */
    int STATE_BOUNCE_BACK = 3;

    View getView();

    int getCurrentState();

    void detach();
}
