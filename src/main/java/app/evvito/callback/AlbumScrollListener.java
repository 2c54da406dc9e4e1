/*
 * On each scroll of the album grid, estimates how far the content has moved from the first visible
 * item and its row. It turns that into a translation passed to translateViews, then shows or hides
 * the tips view from VIP access, face type and layout mode.
 */
package app.evvito.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.manager.BillingManager;

public class AlbumScrollListener extends RecyclerView.OnScrollListener {

    public final EvviToAlbumActivity activity;

    public AlbumScrollListener(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstPosition = activity.gridLayoutManager.findFirstVisibleItemPosition();

        View item = activity.gridLayoutManager.findViewByPosition(firstPosition);
        // The distance is the height of full rows above the first visible item plus the part
        // already scrolled past. For example, 4 spans, height 100, spacing 8 and position 9 at top
        // -30 give 2 * 108 + 30 = 246. In celebs header mode the header is dropped from the count
        // and its headerOffset added.
        int scrolledY;
        if (item == null) {
            scrolledY = 0;
        } else {
            int itemHeight = item.getHeight();
            if (activity.photoAdapter.layoutMode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER && firstPosition > 0) {
                firstPosition--;
                int row = firstPosition / activity.gridLayoutManager.getSpanCount();
                scrolledY = row * (itemHeight + EvviToAlbumActivity.spacing) + activity.photoAdapter.headerOffset - item.getTop();
            } else {
                int row = firstPosition / activity.gridLayoutManager.getSpanCount();
                scrolledY = row * (itemHeight + EvviToAlbumActivity.spacing) - item.getTop();
            }
        }
        // The negated distance is capped at 0, then raised to no less than the header's negated
        // top plus the list height.
        int translationY = Math.min(-(scrolledY + activity.binding.headerView.getTop()), 0);
        int minRVTranslationY = -activity.binding.headerView.getTop();
        int maxRVTranslationY = minRVTranslationY + activity.binding.listView.getHeight();
        translationY = Math.max(translationY, maxRVTranslationY);
        activity.translateViews(translationY);

        // Without VIP access the tips show only within that bound, with face type 1 and no celebs
        // panel; with VIP access they stay hidden.
        if (!BillingManager.hasVipAccess()) {
            minRVTranslationY = -activity.binding.headerView.getTop();
            maxRVTranslationY = minRVTranslationY + activity.binding.listView.getHeight();
            if (translationY <= maxRVTranslationY && activity.faceType == 1 && activity.photoAdapter.layoutMode != AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
                activity.binding.tipsView.setVisibility(View.VISIBLE);
            } else {
                activity.binding.tipsView.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.binding.tipsView.setVisibility(View.INVISIBLE);
        }
    }
}
