/*
 * Scroll listener for the mix album list. It keeps no reference to the activity passed in and, on
 * each scroll, only asks the RecyclerView for its vertical scroll offset.
 */
package app.renmetia;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public class MixAlbumScrollListener extends RecyclerView.OnScrollListener {
    public MixAlbumScrollListener(FaceMixAlbumActivity faceMixAlbumActivity) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        recyclerView.computeVerticalScrollOffset();
    }
}
