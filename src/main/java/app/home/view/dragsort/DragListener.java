package app.home.view.dragsort;

/**
 * Told of every change of the pull offset: positive when the list is pulled down from its top,
 * negative when pulled up from its end, 0 once it has sprung back.
 */
public interface DragListener {
    void onDrag(DragViewHolder dragViewHolder, int state, float offset);
}
