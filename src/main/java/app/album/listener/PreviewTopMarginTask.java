/*
 * Once the header has been measured, places the photo grid under it: it sets the grid's top margin
 * to the header height and its top padding to the header's top, then calls updatePhotoList with
 * null.
 */
package app.album.listener;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class PreviewTopMarginTask implements Runnable {
    public final AlbumActivity activity;

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.binding.photoRecyclerView.getLayoutParams();
        layoutParams.topMargin = activity.binding.headerLayout.getHeight();
        activity.binding.photoRecyclerView.setLayoutParams(layoutParams);
        ViewGroup view = activity.binding.photoRecyclerView;
        // The left, right and bottom padding are kept; only the top padding changes.
        view.setPadding(view.getPaddingLeft(), activity.binding.headerLayout.getTop(), activity.binding.photoRecyclerView.getPaddingRight(), activity.binding.photoRecyclerView.getPaddingBottom());
        activity.updatePhotoList(null);
    }

    public PreviewTopMarginTask(AlbumActivity activity) {
        this.activity = activity;
    }
}
