/*
 * Estimates how far the photo grid has scrolled from its first visible cell and passes a clamped
 * offset to the activity's updateHeaderOffset, so the header moves with the list. The estimate
 * assumes every row is as tall as that first cell plus AlbumActivity.itemGap. In the celebs-header
 * display type, it adds the adapter's headerHeight before counting grid rows.
 */
package app.album.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

public class AlbumScrollListener extends RecyclerView.OnScrollListener {
    public final AlbumActivity activity;
    public AlbumScrollListener(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int distance = 0;
        GridLayoutManager layoutManager = activity.gridLayoutManager;
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // This is null when no view is laid out at that position, for example in an empty list;
        // the scrolled distance then stays 0.
        View firstView = layoutManager.findViewByPosition(firstPos);
        // scrolled distance derived from the first visible row
        if (firstView == null) {
            distance = 0;
        } else {
            int itemHeight = firstView.getHeight();
            if (activity.photoAdapter.displayType == AlbumPhotoAdapter.TYPE_CELEBS_HEADER && firstPos > 0) {
                // Skips the header item so row counting starts at the first photo: firstPos 9 with
                // 4 spans becomes 8, which is row 2.
                firstPos -= 1;
                int lines = firstPos / layoutManager.getSpanCount();
                // Header 300, two rows of 200 plus a gap of 12, and a first-view top of -50 give
                // 300 + 424 + 50 = 774.
                distance = activity.photoAdapter.headerHeight + lines * (itemHeight + AlbumActivity.itemGap) - firstView.getTop();
            } else {
                int lines = firstPos / layoutManager.getSpanCount();
                // With firstPos 5, 4 spans, items 200 tall, a gap of 12 and a top of -30, the
                // result is one row of 212 plus 30, which is 242.
                distance = lines * (itemHeight + AlbumActivity.itemGap) - firstView.getTop();
            }
        }
        // Turns the scrolled distance into a non-positive offset: the header's top plus the
        // distance, negated and capped at 0.
        distance = Math.min(-(this.activity.binding.headerLayout.getTop() + distance), 0);
        int minDistance = -this.activity.binding.headerLayout.getTop();
        int maxDistance = this.activity.binding.titleBar.getHeight() + minDistance;
        // The offset is raised to at least the title bar height minus the header's top.
        distance = Math.max(distance, maxDistance);
        this.activity.updateHeaderOffset(distance);
    }
}
