package app.home.view.dragsort.target;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.home.view.dragsort.adapter.DragTouchCallback;

/**
 * The name the projects list uses for a RecyclerView pull target; the same as DragTouchCallback.
 */
public class RecyclerViewTarget extends DragTouchCallback {
    public RecyclerViewTarget(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        super(recyclerView, callback);
    }
}
