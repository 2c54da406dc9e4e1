/*
 * Gives the activity's grid even gaps between cells. Each item gets a top gap unless it is in the
 * first row. Its left and right insets are chosen from its column, so that every column loses the
 * same width and neighbouring insets add up to one full spacing.
 */
package app.ar.feature;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

public class AlbumGridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ArAlbumActivity activity;

    public AlbumGridSpacingDecoration(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spacing = ArAlbumActivity.itemSpacing;

        int position = parent.getChildAdapterPosition(view);
        // Every row after the first gets a top margin
        if (position >= activity.spanCount) {
            outRect.top = spacing;
        }

        int column = position % activity.spanCount;
        // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
        // gets left 10 and right 10, and column 2 gets left 20 and right 0. Each gap between
        // neighbours is therefore 20+10 = 30, and the outer edges get no inset.
        outRect.left = (int) (spacing * column / (float) activity.spanCount);
        outRect.right = (int) (spacing * (activity.spanCount - column - 1) / (float) activity.spanCount);
    }
}
