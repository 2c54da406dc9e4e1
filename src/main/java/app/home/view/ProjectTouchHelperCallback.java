/*
 * Item touch callback for the projects list that turns off both drag and swipe.
 */
package app.home.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch callback of the projects list: projects are neither dragged nor swiped (long press
 * starts multi-select instead).
 */
public final class ProjectTouchHelperCallback extends ItemTouchHelper.Callback {
    public final HomeProjectsView view;

    public ProjectTouchHelperCallback(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero movement flags allow no drag or swipe direction, so ItemTouchHelper never calls
        // onMove or onSwiped for these items.
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Also keeps a long press from starting a drag.
        return false;
    }
}
