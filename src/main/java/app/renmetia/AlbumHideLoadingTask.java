/*
 * Runnable that hides the album's loading view. Unless the activity is on the non-face tab, it
 * also shows the face files cached in FileCache.
 */
package app.renmetia;

import android.view.View;

import app.util.FileCache;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumHideLoadingTask implements Runnable {

	public final RenmeTiaAlbumActivity activity;

	public AlbumHideLoadingTask(RenmeTiaAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.binding.loadingView.setVisibility(View.INVISIBLE);
		// On the non-face tab the list already shown is left unchanged.
		if (!activity.isNonFaceTab) {
			activity.showFiles(FileCache.faceFiles);
		}
	}
}
