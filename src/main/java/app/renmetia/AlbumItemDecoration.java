/*
 * Computes the gaps around each cell of the album photo grid, which this code treats as four
 * columns wide. It reads the adapter's layoutMode on every call. The panel mode gets no offsets at
 * all, and the header mode leaves the header bare and shifts the other positions down by one.
 * Every other cell gets top spacing from the second row on, plus a left and right share of the
 * spacing that depends on its column.
 */
package app.renmetia;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    public final RenmeTiaAlbumActivity activity;

    public AlbumItemDecoration(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int spacing = RenmeTiaAlbumActivity.spacingDp5;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int mode = this.activity.photoAdapter.layoutMode;
        if (mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
            return;
        }
        // Layout mode 2 has a header item at position 0.
        if (mode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER) {
            if (childAdapterPosition == 0) {
                return;
            }
            childAdapterPosition--;
        }
        // Positions 0 to 3 form the first row and get no top gap.
        if (childAdapterPosition >= 4) {
            rect.top = spacing;
        }
        // Splits spacing across four columns. With spacing = 20, column 0 gets left 0 and right 15,
        // column 1 left 5 and right 10, column 3 left 15 and right 0.
        int column = childAdapterPosition % 4;
        // Each cell gives up three quarters of the spacing in total, so all cells keep the same
        // width. When the spacing is a multiple of 4, the right inset of column c plus the left
        // inset of column c+1 add up to the full spacing. With spacing 10 the casts truncate:
        // column 0 gets right 7 and column 1 gets left 2, a gap of 9.
        rect.left = (int) (column * (float) spacing / 4.0f);
        rect.right = (int) (((4 - column) - 1) * (float) spacing / 4.0f);
    }
}
