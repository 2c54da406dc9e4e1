/*
 * Sets the spacing around each cell of a four-column album grid. In mode 1 no offsets are set. In
 * mode 2, position 0 is a header with no offsets, and later positions are shifted down by one.
 * Cells below the first row get top spacing, and left and right insets split SPACING by column.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public class AlbumGridItemDecoration extends RecyclerView.ItemDecoration {

    public final DoubleAlbumActivity activity;

    public AlbumGridItemDecoration(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spacing = DoubleAlbumActivity.SPACING;
        int position = parent.getChildAdapterPosition(view);

        int displayMode = activity.adapter.mode;
        if(displayMode == 1) {
            // 此模式下不设置间隔
            return;
        } else if(displayMode == 2) {
            // 第一项是头部，不设置间隔
            if(position == 0) {
                return;
            } else {
                // Shifts past the header so that row and column math starts at the first real
                // item.
                position -= 1;
            }
        }

        // 除了第一行，每个Item都有顶部间隔
        if (position >= 4) {
            outRect.top = spacing;
        }

        // For a spacing of 12, column 0 gets left 0 and right 9, column 1 gets 3 and 6, and column
        // 3 gets 9 and 0, so neighbouring insets add up to 9.
        int column = position % 4;
        outRect.left = (int) (column * (float) spacing / 4);
        outRect.right = (int) ((4 - column - 1) * (float) spacing / 4);
    }
}
