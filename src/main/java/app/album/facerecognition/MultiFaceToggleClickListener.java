/*
 * Click handler that puts the recognition screen into multi-face selection. It logs a per-template
 * event and sets multiFaceMode. It turns off two-finger and single-finger movement on the touch
 * view and stops the face animation. It resets both views to baseMatrix, shows the selection
 * layout, mask and tip, and hides the switch button.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.manager.StatsLogger;

public final class MultiFaceToggleClickListener implements View.OnClickListener {
    public final FaceRecognitionActivity activity;

    @Override
    public final void onClick(View view) {
        // Only types 1, 2 and 4 log an event; every other type logs nothing.
        switch (activity.templateType) {
            case 1:
                StatsLogger.logTemplateEvent("服务器模板预处理页_多人脸切换", "1.0");
                break;
            case 2:
                StatsLogger.logTemplateEvent("组合型模板预处理页_多人脸切换", "1.2");
                break;
            case 3:
            case 5:
            case 6:
            default:
                break;
            case 4:
                StatsLogger.logTemplateEvent("动态模板预处理页_多人脸切换", "1.7");
        }

        activity.multiFaceMode = true;
        activity.binding.touchView.setUseDoubleFinger(false);
        activity.binding.touchView.setUseSingleMove(false);
        // The face animation is stopped before the matrices are reset. The updaters in this
        // package write both views' matrices on every frame.
        activity.stopFaceAnimation();
        activity.binding.selectFaceLayout.setVisibility(View.VISIBLE);
        // Both views get baseMatrix, so the drawn image and the touch state agree at the centred
        // base position.
        activity.binding.touchView.getMatrix().set(activity.baseMatrix);
        activity.binding.ivImage.setImageMatrix(activity.baseMatrix);
        activity.binding.selectMask.setVisibility(View.VISIBLE);
        activity.binding.selectFaceTip.setVisibility(View.VISIBLE);
        activity.binding.switchFaceButton.setVisibility(View.INVISIBLE);
    }

    public MultiFaceToggleClickListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
