package com.calvinia.cartoon.feature.album.facerecgnition;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityFaceRecognitionBinding;

import app.album.facerecognition.ActivityInitTask;
import app.album.facerecognition.BitmapUtils;
import app.album.facerecognition.FaceTouchListener;
import app.album.facerecognition.MatrixAnimatorListener;
import app.album.facerecognition.MultiFaceToggleClickListener;
import app.album.facerecognition.FaceCropTask;
import app.album.facerecognition.ProgressCountDownTimer2;
import app.album.facerecognition.RecognitionMatrixAnimListener;
import app.album.facerecognition.RecognitionZoomUpdater;
import app.album.facerecognition.ToastFinishTask;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import app.util.TranslationResult;
import facedetect.bean.FaceInfoBean;

/**
 * 人脸识别页：载入选中的照片（imagePath），检测人脸，一张脸时自动放大到脸上，
 * 多张脸时让用户点选；可拖动、缩放调整后点“下一步”裁出人脸，交给所选模板类型的上传页。
 * 识别不到人脸时显示“重新选择”，照片打不开时提示后关闭。
 * <p>
 * 模板类型（SelectedTemplate）在初始化时读入 mode，fromType、templateType、enterType 是同一个值。
 */
public class FaceRecognitionActivity extends FacePhotoActivity {
    /** 人脸裁剪框向上、左右扩展的比例 */
    public static final float CROP_SCALE = 0.1f;

    public ActivityFaceRecognitionBinding binding;
    public String userSrcPath;
    public String scaledUserSrcPath;
    /** 按图片区域缩放后的照片（bitmap 与 sourceBitmap 是同一张） */
    public Bitmap bitmap;
    public Bitmap sourceBitmap;
    public int fromType;
    public int enterType;
    public int faceViewState;
    public boolean selectingFace;
    public boolean multiFaceMode;

    public FaceInfoBean selectedFace;
    public int[] faceIndexes = new int[0];
    public int selectedFaceIndex;
    public int gender;

    public ValueAnimator matrixAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceRecognitionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startTime = System.currentTimeMillis();

        binding.touchView.setUseRotate(false);
        binding.touchView.setUseSingleMove(false);
        binding.touchView.setUseDoubleFinger(false);
        binding.touchView.setMinScale(1f);
        binding.touchView.setMaxScale(10f);
        binding.btnNext.setOnClickListener(v -> openResult());

        // 识别中进度条缓慢前进，检测完成后换成收尾的计时器
        progress = 0f;
        progressTimer = new ProgressCountDownTimer2(this, 20000L, 48L, 1f / 20000f);
        progressTimer.start();
        // 等图片区域布局完成再按它的大小解码
        binding.ivImage.post(new ActivityInitTask(this));
    }

    @Override
    public void onDestroy() {
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * 回到只显示照片的状态：收起各种提示和面板，并同步几个同义的字段。
     */
    public void resetView() {
        fromType = mode;
        templateType = mode;
        enterType = mode;
        if (bitmap != null) {
            sourceBitmap = bitmap;
            // 照片显示出来以后才接手势：点选人脸、拖动缩放
            binding.touchView.resetMatrix(baseMatrix, bitmap.getWidth(), bitmap.getHeight());
            if (binding.touchView.touchListener == null) {
                binding.touchView.touchListener = new FaceTouchListener(this);
            }
        }
        if (faces != null && faceIndexes.length != faces.size()) {
            faceIndexes = new int[faces.size()];
            for (int i = 0; i < faceIndexes.length; i++) {
                faceIndexes[i] = i;
            }
        }
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutTip.setVisibility(View.GONE);
        binding.layoutMultiFaceTip.setVisibility(View.INVISIBLE);
        binding.layoutSelectTip.setVisibility(View.INVISIBLE);
        binding.selectFaceLayout.setVisibility(View.INVISIBLE);
        binding.selectMask.setVisibility(View.INVISIBLE);
        binding.switchFaceButton.setVisibility(View.INVISIBLE);
        binding.noFaceLayout.setVisibility(View.INVISIBLE);
        binding.layoutPanel.setVisibility(View.GONE);
    }

    /** 照片打不开（后台线程调用） */
    public void onLoadFailed() {
        runOnUiThread(new ToastFinishTask(this));
    }

    /** 没有检测到人脸 */
    public void onNoFace() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        faceViewState = 0;
        binding.layoutLoading.setVisibility(View.GONE);
        binding.ivMultiFace.setVisibility(View.INVISIBLE);
        binding.touchView.setUseSingleMove(false);
        binding.touchView.setUseDoubleFinger(false);
    }

    /** 选中第 index 张脸，并把照片放大到这张脸上 */
    public void selectFace(int index, FaceInfoBean face) {
        selectedFace = face;
        if (index >= 0 && index < faceIndexes.length) {
            selectedFaceIndex = faceIndexes[index];
        }
        binding.animView.setSelectedFace(face);
        zoomToFace(face);
    }

    public void zoomToFace(FaceInfoBean face) {
        if (face == null || bitmap == null) {
            return;
        }
        int viewWidth = binding.ivImage.getWidth();
        int viewHeight = binding.ivImage.getHeight();
        RectF faceRect = BitmapUtils.getFaceRect(face, false);
        float scale = Math.max(1f, BitmapUtils.calcFitScale(viewWidth, viewHeight, faceRect));
        float centerX = viewWidth / 2f;
        float centerY = viewHeight / 2f;
        // 先把脸的中心移到图片区域中心，再以中心放大，最后不让照片边缘露出空白
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postTranslate(centerX - (faceRect.centerX() + offsetX), centerY - (faceRect.centerY() + offsetY));
        matrix.postScale(scale, scale, centerX, centerY);
        Matrix target = computeFitMatrix(matrix);
        TranslationResult translation = ImageUtils.calcTranslation(baseMatrix, target, bitmap.getWidth(), bitmap.getHeight());
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        animState = 3;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500L);
        animator.addUpdateListener(new RecognitionZoomUpdater(this, scale, new float[]{centerX, centerY},
                (float) translation.translateX, (float) translation.translateY));
        animator.addListener(new RecognitionMatrixAnimListener(this, target));
        matrixAnimator = animator;
        animator.start();
    }

    /** 调整后的位置：不小于初始大小，照片边缘不进到初始显示范围以内 */
    public Matrix computeFitMatrix(Matrix matrix) {
        if (bitmap == null) {
            return new Matrix(baseMatrix);
        }
        return fitToBase(matrix, bitmap);
    }

    public Matrix mapMatrix(Matrix matrix) {
        return computeFitMatrix(matrix);
    }

    /** 照片和手势层的矩阵一起从 from 动到 to */
    public static void animateMatrix(FaceRecognitionActivity activity, Matrix from, Matrix to) {
        if (activity.matrixAnimator != null) {
            activity.matrixAnimator.cancel();
        }
        final float[] a = new float[9];
        final float[] b = new float[9];
        from.getValues(a);
        to.getValues(b);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250L);
        animator.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            float[] v = new float[9];
            for (int i = 0; i < 9; i++) {
                v[i] = a[i] + (b[i] - a[i]) * f;
            }
            Matrix m = new Matrix();
            m.setValues(v);
            activity.binding.ivImage.setImageMatrix(m);
            activity.binding.touchView.getMatrix().set(m);
        });
        animator.addListener(new MatrixAnimatorListener(activity, to));
        activity.matrixAnimator = animator;
        animator.start();
    }

    public static void applyMatrix(FaceRecognitionActivity activity, Matrix from, Matrix to) {
        animateMatrix(activity, from, to);
    }

    /** 人脸框跟随当前状态：选脸时显示全部框，选好后隐藏（照片已放大） */
    public static void refreshOverlay(FaceRecognitionActivity activity) {
        ActivityFaceRecognitionBinding binding = activity.binding;
        binding.animView.offsetX = activity.offsetX;
        binding.animView.offsetY = activity.offsetY;
        if (activity.selectingFace) {
            binding.animView.setSelectedFace(null);
            binding.animView.setVisibility(View.VISIBLE);
            binding.layoutSelectTip.setVisibility(View.VISIBLE);
        } else {
            binding.animView.setSelectedFace(activity.selectedFace);
            binding.animView.setVisibility(View.INVISIBLE);
            binding.layoutSelectTip.setVisibility(View.INVISIBLE);
        }
    }

    /** 选好脸后：显示“下一步”，打开拖动和缩放 */
    public void showFaceControls() {
        faceViewState = 2;
        binding.layoutPanel.setVisibility(View.VISIBLE);
        binding.touchView.setUseSingleMove(true);
        binding.touchView.setUseDoubleFinger(true);
        binding.ivMultiFace.setVisibility(faces != null && faces.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        if (faces != null && faces.size() > 1) {
            binding.ivMultiFace.setOnClickListener(new MultiFaceToggleClickListener(this));
        }
    }

    /**
     * 停下选中脸的动画；从“切换人脸”进来时（multiFaceMode）回到点选人脸。
     */
    public void stopFaceAnimation() {
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        binding.animView.animating = false;
        binding.animView.progress = 1f;
        if (multiFaceMode) {
            multiFaceMode = false;
            selectingFace = true;
            selectedFace = null;
            binding.layoutPanel.setVisibility(View.GONE);
            binding.btnRetry.setVisibility(View.INVISIBLE);
            refreshOverlay(this);
        }
    }

    /** “重置”：回到选中脸的放大位置 */
    public void retry() {
        if (selectedFace != null) {
            zoomToFace(selectedFace);
        }
    }

    /** 裁剪失败（可在后台线程调用） */
    public void showError() {
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showToast(R.string.face_reco_error);
        });
    }

    /**
     * 下一步：在后台存一份 1280 以内的原图，再裁出选中的脸（FaceCropTask），
     * 之后由 UploadNavigateTask 按模板类型进入上传页。
     */
    public void openResult() {
        if (selectedFace == null || bitmap == null) {
            return;
        }
        sourceBitmap = bitmap;
        showLoading();
        final String path = imagePath;
        ThreadUtil.executor.execute(() -> {
            Bitmap scaled = ImageUtils.decodeScaledBitmap(path, 1280f);
            if (scaled != null) {
                scaledUserSrcPath = ImageUtils.buildCachePath("scaledUserSrc") + ".raw";
                ImageUtils.saveRawBitmap(scaled, scaledUserSrcPath);
                scaled.recycle();
            }
            new FaceCropTask(this, CROP_SCALE).run();
        });
    }
}
