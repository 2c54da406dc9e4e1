/*
 * Spaces the album photo grid into four columns, reading the adapter's display type from the
 * activity to decide whether to add no offsets at all or to step past a full-width header first.
 */
package app.album.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    public final AlbumActivity activity;
    public AlbumItemDecoration(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView chatRecyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, chatRecyclerView, state);
        // The same itemGap sets both the gap between rows and the horizontal gap shared among the
        // columns.
        int gap = AlbumActivity.itemGap;
        int childPosition = chatRecyclerView.getChildAdapterPosition(view);
        int type = activity.photoAdapter.displayType;
        // Display type 1 gets no offsets at all.
        if (type == 1) {
            return;
        }
        // type 2 has a full-width header at position 0
        if(type == 2) {
            if (childPosition == 0) {
                return;
            }
            // Shifts the index so the first photo after the header counts as row 0, column 0.
            childPosition -= 1;
        }
        // spread the gap evenly over the 4 columns
        if (childPosition >= 4) {
            outRect.top = gap;
        }
        // With a gap of 12: column 0 gets left 0 and right 9, column 1 gets 3 and 6, and column 3
        // gets 9 and 0, so every cell loses 9 px and all widths stay equal.
        outRect.left = (int) ((float) (childPosition % 4) * gap / 4);
        outRect.right = (int) ((float) (4 - (childPosition % 4) - 1) * gap / 4);
    }
}
