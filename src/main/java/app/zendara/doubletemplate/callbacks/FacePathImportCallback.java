/*
 * Handles the result returned from face cropping to the double-template import page. Only an OK
 * result with data is used: it logs success, reads up to two FaceCropInfo extras and stops if the
 * first is missing. A single face fills slot 1 or 2 depending on isFirstImport and clears
 * isDualImport. Two faces fill both slots, then either set both crop paths (import type 0) or mark
 * a dual import, and in both cases call onClickStart. Finally the confirm button is enabled once
 * hasBothFaces is true.
 */
package app.zendara.doubletemplate.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;

import app.album.facerecognition.FaceCropInfo;
import app.manager.StatsLogger;

public final class FacePathImportCallback implements ActivityResultCallback<ActivityResult> {
    public final DoubleImportActivity activity;

    public FacePathImportCallback(DoubleImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled or empty result returns before anything is logged.
        if (result == null || result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // Success is logged before the extras are checked, so a result without facePathModel1 is
        // still counted.
        StatsLogger.logTemplateEvent("双人模板导入页2_导入成功", "2.2");

        Intent data = result.getData();
        FaceCropInfo model1 = (FaceCropInfo) data.getSerializableExtra("facePathModel1");
        FaceCropInfo model2 = (FaceCropInfo) data.getSerializableExtra("facePathModel2");
        if (model1 == null) {
            return;
        }

        if (model2 == null) {
            if (activity.isFirstImport) {
                activity.faceModel1 = model1;
                activity.setFace1Path(model1.cropPath);
            } else {
                activity.faceModel2 = model1;
                activity.setFace2Path(model1.cropPath);
            }
            activity.isDualImport = false;
        } else {
            activity.faceModel1 = model1;
            activity.faceModel2 = model2;

            // 双脸模式
            if (activity.importConfig.importType == 0) {
                // Empty crop paths are skipped, leaving that slot's path as it was.
                if (!TextUtils.isEmpty(activity.faceModel1.cropPath)) {
                    activity.setFace1Path(activity.faceModel1.cropPath);
                }
                if (!TextUtils.isEmpty(activity.faceModel2.cropPath)) {
                    activity.setFace2Path(activity.faceModel2.cropPath);
                }
            } else {
                activity.isDualImport = true;
            }

            activity.onClickStart();
        }

        // This callback only enables the button and never disables it when a face is still
        // missing.
        if (activity.hasBothFaces()) {
            activity.binding.confirmButton.setEnabled(true);
        }
    }
}
