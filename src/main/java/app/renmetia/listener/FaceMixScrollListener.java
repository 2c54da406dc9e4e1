/*
 * On each scroll of the photo list, derives a scroll offset for the album view from the list's
 * scroll distance, the header top and the top bar height. It then toggles the pro tip for users
 * without VIP access.
 */
package app.renmetia.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.manager.BillingManager;

public class FaceMixScrollListener extends RecyclerView.OnScrollListener {
    public final FaceMixAlbumView albumView;

    public FaceMixScrollListener(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int rvPhotoScrollYDistance = this.albumView.getRvPhotoScrollYDistance();
        int min = Math.min(-(rvPhotoScrollYDistance + this.albumView.binding.headerLayout.getTop()), 0);
        int top = -this.albumView.binding.headerLayout.getTop();
        // The offset is clamped below at the top bar height minus the header top. For example,
        // with header top 0, bar 100 and scroll 50: min(-50, 0) = -50, then max(-50, 100) = 100.
        int max = Math.max(min, this.albumView.binding.topBar.getHeight() + top);
        this.albumView.setScrollOffset(max);
        if (!BillingManager.hasVipAccess()) {
            int top2 = -this.albumView.binding.headerLayout.getTop();
            // Since max is never below this bound, the test holds exactly when the clamp applied,
            // and then the tip shows. VIP users always get INVISIBLE.
            if (max <= this.albumView.binding.topBar.getHeight() + top2) {
                this.albumView.binding.proTipView.setVisibility(View.VISIBLE);
                return;
            } else {
                this.albumView.binding.proTipView.setVisibility(View.INVISIBLE);
                return;
            }
        }
        this.albumView.binding.proTipView.setVisibility(View.INVISIBLE);
    }
}
