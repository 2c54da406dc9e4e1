/*
 * On click, clears the album's selection by setting the adapter's selectedPosition to -1, then
 * hides the album view.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumClickListener implements View.OnClickListener {

    public final DoubleAlbumActivity activity;

    public AlbumClickListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The adapter may not exist yet; the album is hidden either way.
        if (activity.adapter != null) {
            activity.adapter.selectedPosition = -1;
        }
        activity.setAlbumVisible(false);
    }
}
