package app.renmetia;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

/**
 * Runnable that places the content below the header, using the header's measured size.
 */
public final class AlbumLayoutTask implements Runnable {
    public final RenmeTiaAlbumActivity activity;

    public AlbumLayoutTask(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public final void run() {
        // This reads the header's height and top, so it must run after the header has been laid
        // out. Otherwise both read 0.
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = this.activity;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) renmeTiaAlbumActivity.binding.contentLayout.getLayoutParams();
        marginLayoutParams.topMargin = renmeTiaAlbumActivity.binding.topLayout.getHeight();
        renmeTiaAlbumActivity.binding.contentLayout.setLayoutParams(marginLayoutParams);
        renmeTiaAlbumActivity.binding.contentLayout.setPadding(renmeTiaAlbumActivity.binding.contentLayout.getPaddingLeft(), renmeTiaAlbumActivity.binding.topLayout.getTop(), renmeTiaAlbumActivity.binding.contentLayout.getPaddingRight(), renmeTiaAlbumActivity.binding.contentLayout.getPaddingBottom());
        // Files are shown only after the offsets are applied.
        renmeTiaAlbumActivity.showFiles(null);
    }
}
