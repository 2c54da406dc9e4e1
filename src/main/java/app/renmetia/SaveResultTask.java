/*
 * Runnable that delivers a save outcome to the result activity and its callback, unless the
 * activity is finishing or destroyed. On success, the path is stored first and the callback then
 * gets TRUE; on failure, the callback gets FALSE.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.ads.Callback;

public final class SaveResultTask implements Runnable {

	public final RenmeTiaResultActivity.ProjectSaveCallback activity;
	public final String path;
	public final Callback callback;
	public final Boolean success;

	public SaveResultTask(RenmeTiaResultActivity.ProjectSaveCallback activity, Boolean success, String path, Callback callback) {
		this.activity = activity;
		this.success = success;
		this.path = path;
		this.callback = callback;
	}

	@Override public final void run() {
		// If the activity is finishing or destroyed, the callback is never called.
		if (!activity.outer.isFinishing() && !activity.outer.isDestroyed()) {
			if (success) {
				// In face-morph mode the path goes to morphSavedPath, otherwise to savedPath.
				if (activity.outer.faceMorphMode) {
					activity.outer.morphSavedPath = path;
				} else {
					activity.outer.savedPath = path;
				}
				callback.onCallback(Boolean.TRUE);
			} else {
				callback.onCallback(Boolean.FALSE);
			}
		}
	}
}
