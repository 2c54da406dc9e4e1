/*
 * Hides the loading view and then, unless the keyword panel is present, shows the activity's data
 * list.
 */
package app.album.listener;

import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class AlbumShowListTask implements Runnable {
    public final AlbumActivity activity;

    public AlbumShowListTask(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.binding.loadingView.setVisibility(View.INVISIBLE);
        // The loading view stays hidden even when this early return leaves the list untouched.
        if (activity.hasKeywordPanel) {
            return;
        }
        activity.showList(activity.dataList);
    }
}
