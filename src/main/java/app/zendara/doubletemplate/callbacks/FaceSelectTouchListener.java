/*
 * Handles taps and drags on the face-recognition image. Before initialization, drags copy the
 * touch view's matrix onto the image, and a tap snaps the image back into bounds with an
 * animation. Once initialized, a tap toggles selection of the face box under the finger, keeps at
 * most two faces selected, and updates the toolbar and the hint text.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;
import com.calvinia.cartoon.view.TouchMatrixView;

import facedetect.bean.FaceInfoBean;

public class FaceSelectTouchListener implements TouchMatrixView.PointTouchListener {

    public final DoubleFaceRecognitionActivity activity;

    @Override
    public void onDown(PointF point) {
    }

    @Override
    public void onMove(PointF point) {
        // The image follows the drag only before initialization; after that, moves leave the image
        // matrix unchanged.
        if (!activity.initialized) {
            activity.binding.mainImage.setImageMatrix(activity.binding.touchMatrixView.getMatrix());
        }
    }

    @Override
    public void onTap(PointF point) {
        if (activity.initialized) {
            FaceRecognitionSelectRectView faceRecognitionSelectRectView = activity.binding.selectRectView;
            // The tap point is shifted by the activity's scaleX and scaleY offsets into the select
            // view's coordinates before any hit test.
            float x = point.x - activity.scaleX;
            float y = point.y - activity.scaleY;
            activity.selectedFace = null;
            int i = 0;
            while (true) {
                if (i >= faceRecognitionSelectRectView.faceInfos.size()) {
                    break;
                }
                FaceInfoBean faceInfoBean = faceRecognitionSelectRectView.faceInfos.get(i);
                RectF rectF = faceRecognitionSelectRectView.faceRects.get(i);
                // The corner rect is rebuilt for each face from its rect and its scale, so the
                // test below uses that face's own corner area.
                faceRecognitionSelectRectView.cornerRect = faceRecognitionSelectRectView.buildCornerRect(rectF, faceRecognitionSelectRectView.faceScales.get(i).floatValue());
                // A tap inside a selected face's box or corner rect deselects that face.
                // Otherwise, a tap inside an unselected face's box selects it.
                if (!faceRecognitionSelectRectView.selectedFaces.contains(faceInfoBean) || (!faceRecognitionSelectRectView.cornerRect.contains(x, y) && !rectF.contains(x, y))) {
                    if (rectF.contains(x, y) && !faceRecognitionSelectRectView.selectedFaces.contains(faceInfoBean)) {
                        // At most two faces stay selected, and adding a third drops the oldest at
                        // index 0. For example, with [A, B] selected, a tap on C gives [B, C].
                        if (faceRecognitionSelectRectView.selectedFaces.size() == 2) {
                            faceRecognitionSelectRectView.selectedFaces.remove(0);
                        }
                        faceRecognitionSelectRectView.selectedFaces.add(faceInfoBean);
                        faceRecognitionSelectRectView.invalidate();
                        // Only the first matching face in list order is handled for each tap; a
                        // tap that hits no face changes nothing but still refreshes the views
                        // below.
                        break;
                    }
                    i++;
                } else {
                    faceRecognitionSelectRectView.selectedFaces.remove(faceInfoBean);
                    faceRecognitionSelectRectView.invalidate();
                    break;
                }
            }
            // The activity receives the view's list itself, not a copy, so later changes through
            // either reference are seen by both.
            activity.selectedFaces = faceRecognitionSelectRectView.selectedFaces;
            // The toolbar shows in both cases, while the hint shows only when at least one face is
            // selected.
            if (activity.selectedFaces.size() >= 1) {
                activity.hideViews();
                activity.binding.toolbarLayout2.setVisibility(View.VISIBLE);
                activity.binding.hintText.setVisibility(View.VISIBLE);
                return;
            }
            activity.hideViews();
            activity.binding.toolbarLayout2.setVisibility(View.VISIBLE);
            activity.binding.hintText.setVisibility(View.GONE);
            return;
        }
        // The current matrix is copied as the animation start because the animation writes into
        // the touch view's live matrix on every frame.
        Matrix clampMatrix = DoubleFaceRecognitionActivity.clampMatrix(activity, activity.binding.touchMatrixView.getMatrix());
        DoubleFaceRecognitionActivity.animateMatrix(activity, new Matrix(activity.binding.touchMatrixView.getMatrix()), clampMatrix);
    }

    public FaceSelectTouchListener(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
