/*
 * Handles touches on the photo, with two behaviours switched by activity.selectingFace. While the
 * user is choosing among several faces, a release is hit-tested against each face rectangle, and
 * the first hit becomes the selected face. Otherwise, moves copy the touch view's matrix onto the
 * image, and a release applies a mapped matrix. Once a face is picked, selection ends, and either
 * the result opens (template type 7) or the face controls appear.
 */
package app.album.facerecognition;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

import app.manager.SelectedTemplate;
import common.helper.BitmapToRawWriter;
import facedetect.bean.FaceInfoBean;

public class FaceTouchListener implements TouchMatrixView.TouchListener {
    public final FaceRecognitionActivity activity;

    public FaceTouchListener(FaceRecognitionActivity faceRecognitionActivity) {
        this.activity = faceRecognitionActivity;
    }

    @Override
    public void onTouchDown(PointF pointF) {
    }

    @Override
    public void onTouchMove(PointF pointF) {
        // During face selection the image does not follow the finger.
        if (!activity.selectingFace) {
            activity.binding.ivImage.setImageMatrix(activity.binding.touchView.getMatrix());
        }
    }

    @Override
    public void onTouchUp(PointF pointF) {
        FaceRecognitionActivity faceRecognitionActivity = this.activity;
        if (faceRecognitionActivity.selectingFace) {
            // Subtracting the activity's offsets brings the touch point into the same coordinates
            // as the rectangles from getFaceRect.
            float touchX = pointF.x - faceRecognitionActivity.offsetX;
            float touchY = pointF.y - faceRecognitionActivity.offsetY;
            // Cleared first, so a tap outside every face leaves nothing selected and selection
            // mode stays on for the next tap.
            faceRecognitionActivity.selectedFace = null;
            for (int i = 0; i < this.activity.faces.size(); i++) {
                FaceInfoBean faceInfoBean = (FaceInfoBean) this.activity.faces.get(i);
                RectF faceRect = BitmapUtils.getFaceRect(faceInfoBean, true);
                // The zero margins leave the rectangle unchanged. Where faces overlap, the lowest
                // list index wins, because the loop breaks on the first hit.
                if (new RectF(faceRect.left - 0.0f, faceRect.top - 0.0f, faceRect.right + 0.0f, faceRect.bottom + 0.0f).contains(touchX, touchY)) {
                    activity.selectedFace = faceInfoBean;
                    int[] faceIndexes = activity.faceIndexes;
                    // The bounds check leaves selectedFaceIndex unchanged when faceIndexes is
                    // shorter than the face list.
                    if (i < faceIndexes.length) {
                        activity.selectedFaceIndex = faceIndexes[i];
                    }
                    BitmapToRawWriter.logValue("checkSelectedFace: faceIndex = ", i, "FaceRecognitionActivity");
                    FaceRecognitionActivity activityForSelect = this.activity;
                    activityForSelect.selectFace(i, activityForSelect.selectedFace);
                    break;
                }
            }
            FaceInfoBean selectedFace = this.activity.selectedFace;
            if (selectedFace != null) {
                BitmapToRawWriter.builderOf("checkSelectedFace: 选中了一张脸:").append(selectedFace.getRectF()).toString();
                activity.selectingFace = false;
                // Template type 7 skips the face controls and opens the result straight away.
                if (SelectedTemplate.instance.getType() == 7) {
                    this.activity.binding.layoutPanel.setVisibility(View.GONE);
                    this.activity.openResult();
                    return;
                }
                activity.resetView();
                this.activity.binding.btnRetry.setVisibility(View.VISIBLE);
                this.activity.binding.animView.setVisibility(View.INVISIBLE);
                this.activity.binding.layoutSelectTip.setVisibility(View.INVISIBLE);
                this.activity.binding.ivMultiFace.setVisibility(View.VISIBLE);
                this.activity.binding.touchView.setUseDoubleFinger(true);
                this.activity.binding.touchView.setUseSingleMove(true);
                this.activity.binding.ivMultiFace.setOnClickListener(new MultiFaceToggleClickListener(this.activity));
                this.activity.showFaceControls();
                return;
            }
            return;
        }
        // Outside selection, a release maps the touch view's matrix and passes applyMatrix a copy
        // of the current matrix together with the mapped one.
        Matrix matrix = faceRecognitionActivity.mapMatrix(faceRecognitionActivity.binding.touchView.getMatrix());
        FaceRecognitionActivity.applyMatrix(this.activity, new Matrix(this.activity.binding.touchView.getMatrix()), matrix);
    }
}
