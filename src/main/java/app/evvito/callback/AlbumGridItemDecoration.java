/*
 * Sets the gaps around each cell of the four-column album grid from EvviToAlbumActivity.spacing.
 * The adapter's layoutMode decides whether cells get gaps at all and whether position 0 is a
 * header left out of the count.
 */
package app.evvito.callback;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public class AlbumGridItemDecoration extends RecyclerView.ItemDecoration {
    public final EvviToAlbumActivity activity;

    public AlbumGridItemDecoration(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spacing = EvviToAlbumActivity.spacing;
        int pos = parent.getChildAdapterPosition(view);
        int isListOrHeader = activity.photoAdapter.layoutMode;
        // Mode 1 keeps the base class offsets. In mode 2 the header at position 0 gets none, and
        // later positions shift down by one so the first photo is column 0.
        if (isListOrHeader == 1) {
            return;
        } else if (isListOrHeader == 2) {
            if (pos == 0) {
                return;
            }
            pos--;
        }
        if (pos >= 4) {
            outRect.top = spacing;
        }
        // Neighbouring cells add up to one spacing. With spacing 12, columns 0 to 3 get left 0, 3,
        // 6, 9 and right 9, 6, 3, 0, and 9 plus 3 gives 12.
        int column = pos % 4;
        outRect.left = (int) (column * spacing / (float) 4);
        outRect.right = (int) (spacing * (4 - column - 1) / (float) 4);
    }
}
