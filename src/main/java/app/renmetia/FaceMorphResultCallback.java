/*
 * Handles the face-morph screen's result for the result activity. On RESULT_OK it stores the
 * returned project and counts the morph for users without VIP access. It then logs a stats event,
 * refreshes the preview and buttons, and marks the morph as created.
 */
package app.renmetia;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.prefs.PrefsManager;

public final class FaceMorphResultCallback implements ActivityResultCallback {

	public final RenmeTiaResultActivity activity;

	public FaceMorphResultCallback(RenmeTiaResultActivity activity) {
		this.activity = activity;
	}

	@Override public final void onActivityResult(Object activityResult) {
		ActivityResult result = (ActivityResult) activityResult;
		// A null result or a missing data intent is ignored whatever the result code, so the steps
		// below can read the data intent directly.
		if (result == null || result.getData() == null) return;
		if (result.getResultCode() == Activity.RESULT_OK) {
			// getSerializableExtra returns null when the extra is absent, and the cast then stores
			// null in faceMorphProject.
			activity.faceMorphProject = (Project) result.getData().getSerializableExtra("faceMorphProject");
			// Only non-VIP uses add to the stored renmeTiaFaceMorphTime count, which starts
			// from 0.
			if (!BillingManager.hasVipAccess()) {
				PrefsManager.getInstance().getSpUtil().putInt("renmeTiaFaceMorphTime", PrefsManager.getInstance().getSpUtil().preferences.getInt("renmeTiaFaceMorphTime", 0) + 1);
			}
			StatsLogger.logToonHubEvent("Evvito_捏脸_完成页_视频_facemorph视频生成成功", "2.4");
			// The preview and the buttons are refreshed while faceMorphCreated still holds its old
			// value. The flag is set only after both calls return.
			activity.refreshPreview();
			activity.refreshButtons();
			activity.faceMorphCreated = true;
		}
	}
}
