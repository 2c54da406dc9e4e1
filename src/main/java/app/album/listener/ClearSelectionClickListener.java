/*
 * Clears the photo selection by setting the adapter's selectedPosition to -1, then hides the
 * preview through showPreview(false).
 */
package app.album.listener;

import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public final AlbumActivity activity;

    @Override
    public final void onClick(View view) {
        AlbumPhotoAdapter adapter = activity.photoAdapter;
        // The adapter may not exist yet; the preview is hidden either way.
        if (adapter != null) {
            adapter.selectedPosition = -1;
        }
        activity.showPreview(false);
    }

    public ClearSelectionClickListener(AlbumActivity activity) {
        this.activity = activity;
    }
}
