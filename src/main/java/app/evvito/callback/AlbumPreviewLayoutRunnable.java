package app.evvito.callback;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * Posted to the list container so it runs after layout, once the top bar's height and top are
 * measured.
 */
public final class AlbumPreviewLayoutRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    @Override
    public final void run() {
        EvviToAlbumActivity evviToAlbumActivity = this.activity;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) evviToAlbumActivity.binding.listContainer.getLayoutParams();
        // The list sits below the top bar, with top padding equal to the bar's top offset. The
        // album loads only after this placement.
        marginLayoutParams.topMargin = evviToAlbumActivity.binding.topBar.getHeight();
        evviToAlbumActivity.binding.listContainer.setLayoutParams(marginLayoutParams);
        ViewGroup listContainer = evviToAlbumActivity.binding.listContainer;
        listContainer.setPadding(listContainer.getPaddingLeft(), evviToAlbumActivity.binding.topBar.getTop(), evviToAlbumActivity.binding.listContainer.getPaddingRight(), evviToAlbumActivity.binding.listContainer.getPaddingBottom());
        evviToAlbumActivity.loadAlbum(null);
    }

    public AlbumPreviewLayoutRunnable(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }
}
