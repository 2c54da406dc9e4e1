/*
 * Sets spacing for a four-column photo grid in the face mix album. In TYPE_CELEBS_PANEL mode no
 * item gets offsets. In TYPE_CELEBS_HEADER mode the first item gets none, and the rest are counted
 * from zero.
 */
package app.renmetia.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public class FaceMixItemDecoration extends RecyclerView.ItemDecoration {
    public final FaceMixAlbumView albumView;

    public FaceMixItemDecoration(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // The base call zeroes the rect, so the early returns leave the item with no offsets.
        super.getItemOffsets(rect, view, recyclerView, state);
        int spacing = FaceMixAlbumView.spacing;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int mode = this.albumView.photoAdapter.mode;
        if (mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
            return;
        }
        if (mode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER) {
            if (childAdapterPosition == 0) {
                return;
            } else {
                // In header mode position 0 holds the header, so photo positions shift down by one
                // to keep the column math aligned.
                childAdapterPosition--;
            }
        }
        // Only items past the first row of four get top spacing.
        if (childAdapterPosition >= 4) {
            rect.top = spacing;
        }
        int column = childAdapterPosition % 4;
        float gap = spacing;
        // Each cell gives up three quarters of the spacing, and neighbours sum to the full gap.
        // With spacing 12, column 0 gets left 0 and right 9, column 1 left 3 and right 6, and
        // column 3 left 9 and right 0.
        rect.left = (int) (column * gap / 4.0f);
        rect.right = (int) ((4 - column - 1) * gap / 4.0f);
    }
}
