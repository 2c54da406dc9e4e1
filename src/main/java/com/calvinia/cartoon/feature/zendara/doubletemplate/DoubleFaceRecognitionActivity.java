/*
 * Lets the user pick faces in a photo for a two-face template, then crops the chosen faces.
 * onCreate inflates the layout and checks that each required view is present. It then builds the
 * binding, starts a FaceProgressTimer created with 15000 and 48, and posts FaceRecognitionInitTask
 * to the root view. The public fields are shared state that the helper classes read and write: the
 * init task, the crop task, the timer and the matrix animation listeners. A non-empty selection on
 * confirm shows loading and runs FaceCropTask on a background executor; a crop failure comes back
 * to the UI thread, dismisses loading and schedules DoubleFaceFinishRunnable. onResume closes the
 * screen when no home toon item is selected, and onDestroy cancels the timer and recycles the
 * bitmap.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.databinding.ActivityFaceRecognitionMultiSelectBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

import facedetect.bean.FaceInfoBean;
import app.album.facerecognition.FaceCropInfo;
import app.zendara.doubletemplate.callbacks.FaceProgressTimer;
import app.zendara.doubletemplate.callbacks.MatrixAnimationUpdater;
import app.zendara.doubletemplate.callbacks.MatrixAnimationEndListener;
import app.zendara.doubletemplate.face.FaceRecognitionInitTask;
import app.zendara.doubletemplate.callbacks.FaceCropTask;
import app.zendara.doubletemplate.callbacks.DoubleFaceFinishRunnable;
import app.manager.SelectedTemplate;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lightcone.com.pack.bean.CartoonGroup;

public class DoubleFaceRecognitionActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public DoubleMixItem item;
    public boolean loaded;
    public String cropPath;
    public ActivityFaceRecognitionMultiSelectBinding binding;
    public String selectedPath;
    /**
     * Its width and height drive animateMatrix and clampMatrix. onDestroy recycles it, so nothing
     * may draw or measure it after that.
     */
    public Bitmap bitmap;
    public float scaleX;
    public float scaleY;
    public FaceInfoBean selectedFace;
    public List<FaceInfoBean> facePositionList;
    public CountDownTimer cTimer;
    public long timer;
    public Matrix matrix = new Matrix();
    public boolean faceDetected = false;
    public float rotation = 0.0f;
    public int selectedIndex = -1;
    /**
     * onConfirmClick does nothing while this list is empty.
     */
    public List<FaceInfoBean> selectedFaces = new ArrayList<>();
    public FaceCropInfo lCropInfo = null;
    public FaceCropInfo rCropInfo = null;
    // FaceRecognitionInitTask, FaceCropTask and the touch listeners read and fill these
    public String imagePath;
    public Bitmap srcBitmap;
    public String srcPath;
    public List<FaceInfoBean> detectedFaces = new ArrayList<>();
    public FaceInfoBean currentFace;
    public int templateType;
    public boolean isTypeA;
    public boolean initialized = false;
    public FaceCropInfo facePathModel1;
    public FaceCropInfo facePathModel2;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The head extension comes from the selected cartoon group and stays 0 when no group is
     * selected. FaceCropTask runs on the shared executor rather than the UI thread. Any view work
     * it triggers must therefore return to the UI thread, as onCropFailed does.
     */
    public final void startLoadTask() {
        // Loading is shown before the task is queued, so it is already visible while cropping
        // runs. onCropFailed is the path shown here that dismisses it.
        showLoading();
        CartoonGroup selectedCartoon = SelectedTemplate.instance.getCartoonGroup();
        float headExtend = 0.0f;
        if (selectedCartoon != null) {
            headExtend = selectedCartoon.headExtendProp;
        }
        ThreadUtil.executor.execute(new FaceCropTask(this, headExtend));
    }

    /**
     * The next button of the face selection: crops the selected faces.
     */
    public void onConfirmClick() {
        // A null or empty selection returns without showing loading or starting any task.
        if (selectedFaces != null && !selectedFaces.isEmpty()) {
            startLoadTask();
        }
    }

    /**
     * Called by FaceCropTask off the UI thread when a face cannot be cropped.
     */
    public void onCropFailed() {
        // The caller runs on a background thread, and views may only be touched on the UI thread.
        // Loading is dismissed first, so the finish runnable scheduled next runs with the
        // indicator already gone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                delayedInit();
            }
        });
    }

    public final void hideViews() {
        // INVISIBLE, so these views keep their layout space and nothing around them
        // shifts.
        this.binding.relativeLayout2.setVisibility(View.INVISIBLE);
        this.binding.toolbarLayout2.setVisibility(View.INVISIBLE);
        this.binding.toolbarLayout1.setVisibility(View.INVISIBLE);
    }

    public final void delayedInit() {
        // DoubleFaceFinishRunnable gets this activity and is handed to the main-thread helper with
        // a delay of 0.
        ThreadUtil.runDelayedOnMain(new DoubleFaceFinishRunnable(this), 0L);
    }

    // Animates the bitmap centre from its position under startMatrix to its position under endMatrix.
    public static void animateMatrix(DoubleFaceRecognitionActivity faceRecognitionActivity, Matrix startMatrix, Matrix endMatrix) {
        // Nothing animates once the activity is finishing or destroyed, because onDestroy recycles
        // the bitmap that is read below.
        if (!faceRecognitionActivity.isFinishing() && !faceRecognitionActivity.isDestroyed()) {
            // The same bitmap centre is mapped through both matrices. For example, a 400x300
            // bitmap has centre (200,150). With unit scale, a start translation of (10,0) and an
            // end translation of (50,20), the centre maps to (210,150) and (250,170), so dx=40 and
            // dy=20.
            float[] pointSrc = {faceRecognitionActivity.bitmap.getWidth() / 2.0f, faceRecognitionActivity.bitmap.getHeight() / 2.0f};
            float[] dstPre = new float[2];
            float[] dstPost = new float[2];
            startMatrix.mapPoints(dstPre, pointSrc);
            endMatrix.mapPoints(dstPost, pointSrc);
            // Only the offset of the bitmap centre is animated; the end listener receives endMatrix,
            // the full target matrix.
            float dx = dstPost[0] - dstPre[0];
            float dy = dstPost[1] - dstPre[1];
            // The animator runs from 0 to 1 over 200 ms. MatrixAnimationUpdater gets the progress,
            // the full offset and startMatrix on each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration(200L);
            valueAnimator.addUpdateListener(new MatrixAnimationUpdater(faceRecognitionActivity, dx, dy, startMatrix));
            valueAnimator.addListener(new MatrixAnimationEndListener(faceRecognitionActivity, endMatrix));
            valueAnimator.start();
        }
    }

    // Returns a copy of the matrix shifted so that the mapped bitmap corners cover the bitmap area centred in the view.
    public static Matrix clampMatrix(DoubleFaceRecognitionActivity faceRecognitionActivity, Matrix input) {
        Matrix result = new Matrix();
        result.set(input);
        // The target area is the bitmap's own size centred in the image view. For example, a
        // 1080x1500 view and an 800x600 bitmap give left=140, top=450, right=940 and bottom=1050.
        int viewWidth = faceRecognitionActivity.binding.mainImage.getWidth();
        int viewHeight = faceRecognitionActivity.binding.mainImage.getHeight();
        int width = faceRecognitionActivity.bitmap.getWidth();
        int height = faceRecognitionActivity.bitmap.getHeight();
        float left = (viewWidth - width) / 2.0f;
        float top = (viewHeight - height) / 2.0f;
        float right = width + left;
        float bottom = height + top;
        Locale locale = Locale.ROOT;
        String pattern = "(%.2f,%.2f)->(%.2f,%.2f)";
        String.format(locale, "(%.2f,%.2f)-(%.2f,%.2f)\n(%.2f,%.2f)- (%.2f,%.2f)", left, top, right, top, left, bottom, right, bottom);
        float[] src = {0.0f, 0.0f};
        float[] dst = new float[2];
        // Top-left corner: if it maps right of left or below top, the result is shifted back by
        // the gap. A corner at (180,450) moves by -40 in x.
        result.mapPoints(dst, src);
        String.format(locale, pattern, src[0], src[1], dst[0], dst[1]);
        if (dst[0] > left) {
            result.postTranslate(left - dst[0], 0.0f);
        }
        if (dst[1] > top) {
            result.postTranslate(0.0f, top - dst[1]);
        }
        float[] srcTR = new float[2];
        float[] dstTR = new float[2];
        srcTR[0] = faceRecognitionActivity.bitmap.getWidth();
        srcTR[1] = 0.0f;
        // Each corner is mapped through the result as already shifted by the checks before it, so
        // the order of the checks matters. The top-right corner must reach at least right and no
        // lower than top.
        result.mapPoints(dstTR, srcTR);
        String.format(locale, pattern, srcTR[0], srcTR[1], dstTR[0], dstTR[1]);
        if (dstTR[0] < right) {
            result.postTranslate(right - dstTR[0], 0.0f);
        }
        if (dstTR[1] > top) {
            result.postTranslate(0.0f, top - dstTR[1]);
        }
        float[] srcBL = new float[2];
        float[] dstBL = new float[2];
        srcBL[0] = 0.0f;
        srcBL[1] = faceRecognitionActivity.bitmap.getHeight();
        // Bottom-left corner: it must reach at least bottom and no further right than left.
        result.mapPoints(dstBL, srcBL);
        String.format(locale, pattern, srcBL[0], srcBL[1], dstBL[0], dstBL[1]);
        if (dstBL[0] > left) {
            result.postTranslate(left - dstBL[0], 0.0f);
        }
        if (dstBL[1] < bottom) {
            result.postTranslate(0.0f, bottom - dstBL[1]);
        }
        float[] srcBR = new float[2];
        float[] dstBR = new float[2];
        srcBR[0] = faceRecognitionActivity.bitmap.getWidth();
        srcBR[1] = faceRecognitionActivity.bitmap.getHeight();
        // Bottom-right corner: it must reach at least right and bottom. For an unrotated image
        // smaller than the area, the checks pull in opposite directions and these last two win.
        // For example, x from 200 to 800 with area 140..940 ends at 340..940, aligned right and
        // bottom.
        result.mapPoints(dstBR, srcBR);
        String.format(locale, pattern, srcBR[0], srcBR[1], dstBR[0], dstBR[1]);
        if (dstBR[0] < right) {
            result.postTranslate(right - dstBR[0], 0.0f);
        }
        if (dstBR[1] < bottom) {
            result.postTranslate(0.0f, bottom - dstBR[1]);
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated with no parent and attached later through setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_face_recognition_multi_select, null, false);
        // missingId always holds the id of the view being looked up, so if a lookup returns null
        // the exception names the first missing view.
        int missingId = R.id.face_select_rect_view;
        FaceRecognitionSelectRectView selectRectView = view.findViewById(R.id.face_select_rect_view);
        if (selectRectView != null) {
            missingId = R.id.container_layout;
            RelativeLayout containerLayout = view.findViewById(R.id.container_layout);
            if (containerLayout != null) {
                missingId = R.id.iv_main;
                MyImageView mainImage = view.findViewById(R.id.iv_main);
                if (mainImage != null) {
                    missingId = R.id.iv_back;
                    ImageView ivBack = view.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        missingId = R.id.ll_toolbar_1;
                        LinearLayout toolbarLayout1 = view.findViewById(R.id.ll_toolbar_1);
                        if (toolbarLayout1 != null) {
                            missingId = R.id.ll_toolbar_2;
                            LinearLayout toolbarLayout2 = view.findViewById(R.id.ll_toolbar_2);
                            if (toolbarLayout2 != null) {
                                missingId = R.id.progress_detect;
                                ProgressBar progressBar = view.findViewById(R.id.progress_detect);
                                if (progressBar != null) {
                                    missingId = R.id.rl_face_1;
                                    RelativeLayout faceLayout1 = view.findViewById(R.id.rl_face_1);
                                    if (faceLayout1 != null) {
                                        missingId = R.id.rl_face_2;
                                        RelativeLayout faceLayout2 = view.findViewById(R.id.rl_face_2);
                                        if (faceLayout2 != null) {
                                            missingId = R.id.rl_top;
                                            RelativeLayout topLayout = view.findViewById(R.id.rl_top);
                                            if (topLayout != null) {
                                                missingId = R.id.touch_matrix_view;
                                                TouchMatrixView touchMatrixView = view.findViewById(R.id.touch_matrix_view);
                                                if (touchMatrixView != null) {
                                                    missingId = R.id.tv_hint;
                                                    TextView hintText = view.findViewById(R.id.tv_hint);
                                                    if (hintText != null) {
                                                        missingId = R.id.tv_cancel;
                                                        TextView cancelText = view.findViewById(R.id.tv_cancel);
                                                        if (cancelText != null) {
                                                            missingId = R.id.tv_count;
                                                            TextView countText = view.findViewById(R.id.tv_count);
                                                            if (countText != null) {
                                                                missingId = R.id.tv_detecting;
                                                                TextView detectingText = view.findViewById(R.id.tv_detecting);
                                                                if (detectingText != null) {
                                                                    missingId = R.id.tv_done;
                                                                    TextView doneText = view.findViewById(R.id.tv_done);
                                                                    if (doneText != null) {
                                                                        missingId = R.id.tv_title;
                                                                        TextView titleText = view.findViewById(R.id.tv_title);
                                                                        if (titleText != null) {
                                                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                                                            this.binding = new ActivityFaceRecognitionMultiSelectBinding(rootLayout,
                                                                                    selectRectView, containerLayout, mainImage, ivBack, toolbarLayout1,
                                                                                    toolbarLayout2, progressBar, faceLayout1, faceLayout2, topLayout,
                                                                                    touchMatrixView, hintText, cancelText, countText, detectingText,
                                                                                    doneText, titleText);
                                                                            // setContentView must come before the timer and the
                                                                            // posted task, because both work with views in this
                                                                            // hierarchy.
                                                                            setContentView(rootLayout);
                                                                            showHintAt(this.binding.relativeLayout3, false);
                                                                            // The timer starts before face detection is queued,
                                                                            // so progress ticks already run while
                                                                            // FaceRecognitionInitTask waits in the queue.
                                                                            this.cTimer = new FaceProgressTimer(this, 15000L, 48L);
                                                                            this.cTimer.start();
                                                                            // Posting to the root view defers
                                                                            // FaceRecognitionInitTask to a later turn of the UI
                                                                            // thread, after onCreate returns.
                                                                            this.binding.rootView.post(new FaceRecognitionInitTask(this));
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This screen depends on the selection held in the shared SelectedTemplate instance.
        // Without a home toon item it closes on every resume.
        if (SelectedTemplate.instance.homeToonItem == null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and nulled so that no further ticks reach a destroyed activity.
        CountDownTimer countDownTimer = this.cTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.cTimer = null;
        }
        // The recycled check avoids recycling again. animateMatrix's isDestroyed guard relies on
        // this recycle happening here.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        super.onDestroy();
    }
}
