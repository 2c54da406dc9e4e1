/*
 * Runnable whose only effect is to hide the album activity's tips by calling
 * setTipsVisible(false).
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumRefreshTask implements Runnable {

	public final RenmeTiaAlbumActivity activity;

	public AlbumRefreshTask(RenmeTiaAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.setTipsVisible(false);
	}

}
