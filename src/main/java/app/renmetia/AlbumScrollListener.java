/*
 * On each scroll of the album grid, estimates how far the list has moved, turns that into a slide
 * offset for the activity, and decides whether the floating bar shows. The estimate uses the first
 * visible item's row, its height plus the shared spacing, and, in header mode, the adapter's
 * headerHeight. The header view's top and the list view's height come from the activity's binding.
 */
package app.renmetia;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.manager.BillingManager;

public class AlbumScrollListener extends RecyclerView.OnScrollListener {
    public final RenmeTiaAlbumActivity activity;

    public AlbumScrollListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int findFirstVisibleItemPosition = activity.gridLayoutManager.findFirstVisibleItemPosition();
        View findViewByPosition = activity.gridLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
        // Estimated scroll distance of the list, including the header row in layout mode 2.
        int distance = 0;
        if (findViewByPosition != null) {
            int height = findViewByPosition.getHeight();
            if (activity.photoAdapter.layoutMode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER && findFirstVisibleItemPosition > 0) {
                // Example with span count 4, item height 200, spacing 20, first visible position 9
                // and item top -50. This branch yields 2*220 + headerHeight, and the else branch
                // yields 2*220 = 440. Subtracting the top then adds 50 in both cases.
                distance = (((findFirstVisibleItemPosition - 1) / activity.gridLayoutManager.getSpanCount()) * (RenmeTiaAlbumActivity.spacingDp5 + height)) + activity.photoAdapter.headerHeight;
                dx = findViewByPosition.getTop();
            } else {
                distance = (findFirstVisibleItemPosition / activity.gridLayoutManager.getSpanCount()) * (RenmeTiaAlbumActivity.spacingDp5 + height);
                // The dx parameter is reused here to hold the item's top.
                dx = findViewByPosition.getTop();
            }
            distance -= dx;
        }
        int min = Math.min(-(this.activity.binding.headerView.getTop() + distance), 0);
        int top = -this.activity.binding.headerView.getTop();
        // min is capped at 0, and the result is never below the list height minus the header's
        // top.
        int max = Math.max(min, this.activity.binding.listView.getHeight() + top);
        this.activity.updateSlideOffset(max);
        if (BillingManager.hasVipAccess()) {
            this.activity.binding.floatingBar.setVisibility(View.INVISIBLE);
        } else if (max <= (-this.activity.binding.headerView.getTop()) + this.activity.binding.listView.getHeight()) {
            this.activity.binding.floatingBar.setVisibility(View.VISIBLE);
        } else {
            this.activity.binding.floatingBar.setVisibility(View.INVISIBLE);
        }
    }
}
