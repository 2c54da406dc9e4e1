/*
 * Moves the album list below the top bar and then reloads the album with a null argument. The top
 * margin becomes the bar's measured height, and the top padding becomes the bar's top position.
 * Both values come from the bar's current layout, so they are 0 if it has not been laid out yet.
 */
package app.evvito.callback;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumPreviewLayoutRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.binding.listContainer.getLayoutParams();
        marginLayoutParams.topMargin = activity.binding.topBar.getHeight();
        activity.binding.listContainer.setLayoutParams(marginLayoutParams);
        ViewGroup listContainer = activity.binding.listContainer;
        // Only the top padding changes; the left, right and bottom padding are read back and set
        // again unchanged.
        listContainer.setPadding(listContainer.getPaddingLeft(), activity.binding.topBar.getTop(), activity.binding.listContainer.getPaddingRight(), activity.binding.listContainer.getPaddingBottom());
        activity.loadAlbum(null);
    }

    public AlbumPreviewLayoutRunnable(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }
}
