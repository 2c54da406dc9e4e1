/*
 * Places the album content below the top bar and then shows the files. It reads measured sizes, so
 * the values are only meaningful once the top layout has been laid out.
 */
package app.renmetia;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumLayoutTask implements Runnable {
    public final RenmeTiaAlbumActivity activity;

    public AlbumLayoutTask(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.binding.contentLayout.getLayoutParams();
        // If the top bar is 150 px tall, the content gets a 150 px top margin, so the two do not
        // overlap.
        marginLayoutParams.topMargin = activity.binding.topLayout.getHeight();
        activity.binding.contentLayout.setLayoutParams(marginLayoutParams);
        // The top padding is set to the top bar's own top offset, and the other three sides keep
        // their padding.
        activity.binding.contentLayout.setPadding(activity.binding.contentLayout.getPaddingLeft(), activity.binding.topLayout.getTop(), activity.binding.contentLayout.getPaddingRight(), activity.binding.contentLayout.getPaddingBottom());
        activity.showFiles(null);
    }
}
