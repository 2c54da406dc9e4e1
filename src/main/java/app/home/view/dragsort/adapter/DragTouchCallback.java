/*
 * Makes a RecyclerView the target of a pull effect and answers whether it sits at either end along
 * its scroll axis. The constructor hands ItemTouchHelper a wrapper around the given callback. The
 * wrapper forwards the calls it overrides and keeps isItemDragging current. The two end checks
 * read that flag, so item gestures and list pulls cannot run together.
 */
package app.home.view.dragsort.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.home.view.dragsort.DragTarget;

/**
 * A RecyclerView as the target of a pull effect. The given item touch callback is attached through
 * an ItemTouchHelper; while it drags an item the list counts as at neither end, so dragging an
 * item never pulls the list.
 */
public class DragTouchCallback implements DragTarget {
    public final RecyclerView recyclerView;
    /**
     * Set while ItemTouchHelper has any item selected; read by both end checks.
     */
    public boolean isItemDragging;

    public DragTouchCallback(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        this.recyclerView = recyclerView;
        // The wrapper, not the given callback, goes to ItemTouchHelper so that selection changes
        // reach isItemDragging.
        new ItemTouchHelper(new CallbackWrapper(callback)).attachToRecyclerView(recyclerView);
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    private boolean isVertical() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        // Any other layout manager, or none at all, is treated as vertical.
        return true;
    }

    @Override
    public boolean isInAbsoluteStart() {
        if (isItemDragging) {
            return false;
        }
        // Direction -1 asks whether the list can move further toward its start; false means it is
        // at the start.
        return isVertical() ? !recyclerView.canScrollVertically(-1) : !recyclerView.canScrollHorizontally(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        if (isItemDragging) {
            return false;
        }
        // Direction 1 checks the end the same way; a list too short to scroll is at both ends at
        // once.
        return isVertical() ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
    }

    /**
     * Passes every call on to the given callback and notes when an item drag starts and ends.
     */
    private class CallbackWrapper extends ItemTouchHelper.Callback {
        private final ItemTouchHelper.Callback callback;

        CallbackWrapper(ItemTouchHelper.Callback callback) {
            this.callback = callback;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return callback.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            return callback.onMove(recyclerView, viewHolder, target);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            callback.onSwiped(viewHolder, direction);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return callback.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return callback.isItemViewSwipeEnabled();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle action, a swipe as well as a drag, counts as item dragging.
            isItemDragging = actionState != ItemTouchHelper.ACTION_STATE_IDLE;
            callback.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Also cleared when the item's interaction finishes.
            isItemDragging = false;
            callback.clearView(recyclerView, viewHolder);
        }
    }
}
