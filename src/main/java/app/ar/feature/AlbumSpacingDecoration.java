/*
 * Spaces the cells of the activity's grid. Rows after the first get itemSpacing on top, and each
 * column gets left and right insets that split the spacing by column index, so every gap comes out
 * the same size.
 */
package app.ar.feature;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

public class AlbumSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ArAlbumActivity activity;

    public AlbumSpacingDecoration(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemSpacing = ArAlbumActivity.itemSpacing;

        int position = parent.getChildAdapterPosition(view);
        // Every row after the first gets a top margin
        if (position >= activity.spanCount) {
            outRect.top = itemSpacing;
        }

        int column = position % activity.spanCount;
        // Example with spanCount 4 and itemSpacing 12: the insets run 0/9, 3/6, 6/3 and 9/0 from
        // left to right. Every gap between columns adds up to 12, and the two outer edges stay
        // flush.
        outRect.left = (int) (itemSpacing * column / (float) activity.spanCount);
        outRect.right = (int) (itemSpacing * (activity.spanCount - column - 1) / (float) activity.spanCount);
    }
}
