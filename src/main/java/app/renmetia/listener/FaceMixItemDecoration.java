package app.renmetia.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public class FaceMixItemDecoration extends RecyclerView.ItemDecoration {
    public final FaceMixAlbumView albumView;

    public FaceMixItemDecoration(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int i2 = FaceMixAlbumView.spacing;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Mode 1 gets no offsets at all. In mode 2 the first item gets none and later positions
        // shift down by one, so grid columns still line up.
        int i3 = this.albumView.photoAdapter.mode;
        if (i3 == 1) {
            return;
        }
        if (i3 == 2) {
            if (childAdapterPosition == 0) {
                return;
            } else {
                childAdapterPosition--;
            }
        }
        // Every row after the first gets a top gap of one spacing.
        if (childAdapterPosition >= 4) {
            rect.top = i2;
        }
        // Spreads spacing across four columns: with spacing 8, column 0 gets 0/6, column 1 2/4,
        // column 3 6/0.
        int i4 = childAdapterPosition % 4;
        float f = i2;
        rect.left = (int) (i4 * f / 4.0f);
        rect.right = (int) ((4 - i4 - 1) * f / 4.0f);
    }
}
