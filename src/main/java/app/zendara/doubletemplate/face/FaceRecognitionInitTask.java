/*
 * Sets up the double-template face page in three steps that move between threads: run wires the
 * page on the UI thread and picks a target size, loadAndDetect decodes, scales and detects faces
 * on ThreadUtil.executor, and onDetected applies the result on the main thread. All state is kept
 * in fields of the activity, which the later steps and the listeners read. The face count chooses
 * the path: zero hands control to delayedInit, one goes straight to startLoadTask, and more enable
 * tap selection.
 */
package app.zendara.doubletemplate.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;

import java.util.List;

import app.edit.util.ImageUtils;
import app.manager.SelectedTemplate;
import app.util.ThreadUtil;
import app.vision.face.FaceDetectHelper;
import app.zendara.doubletemplate.callbacks.FaceCloseListener;
import app.zendara.doubletemplate.callbacks.FaceSelectTouchListener;
import app.zendara.doubletemplate.callbacks.SafeClickListener;
import facedetect.bean.FaceInfoBean;

/**
 * 双人模板人脸识别页的初始化（布局完成后在 UI 线程运行）：读入 imagePath 的照片，缩放到
 * mainImage 大小后居中显示，在后台识别人脸。没有人脸时提示并关闭；一个人脸直接裁剪；
 * 多个人脸时进入选择（最多选两个，FaceSelectTouchListener），点“下一步”（SafeClickListener）裁剪。
 * 照片以原始像素画在 mainImage 上，偏移 scaleX / scaleY，人脸框和点击都用同一坐标。
 */
public final class FaceRecognitionInitTask implements Runnable {
    public final DoubleFaceRecognitionActivity activity;

    public FaceRecognitionInitTask(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final DoubleFaceRecognitionActivity act = activity;
        // The template may be null, and isTypeA is then false.
        DoubleMixItem item = DoubleImportActivity.findTemplate();
        act.item = item;
        act.isTypeA = item != null && item.isTypeA();
        act.templateType = SelectedTemplate.instance.getType();
        act.imagePath = act.getIntent().getStringExtra("imagePath");
        act.selectedPath = act.imagePath;

        act.binding.iconImage.setOnClickListener(new FaceCloseListener(act));
        act.binding.hintText.setOnClickListener(new SafeClickListener(act));
        // the picture stays where it is: faces are chosen by tapping only
        act.binding.touchMatrixView.setUseRotate(false);
        act.binding.touchMatrixView.setUseSingleMove(false);
        act.binding.touchMatrixView.setUseDoubleFinger(false);
        // tv_cancel may be absent from the layout, so the lookup is null-checked.
        View cancel = act.findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new FaceCloseListener(act));
        }
        // detecting: progress below, the photo dimmed (relativeLayout2); the tip
        // (relativeLayout1) and the selection toolbar come with several faces
        act.binding.toolbarLayout1.setVisibility(View.VISIBLE);
        act.binding.toolbarLayout2.setVisibility(View.INVISIBLE);
        act.binding.relativeLayout1.setVisibility(View.INVISIBLE);
        act.binding.relativeLayout2.setVisibility(View.VISIBLE);

        // before the first layout the view has no size yet; the screen size stands in
        int viewWidth = act.binding.mainImage.getWidth();
        int viewHeight = act.binding.mainImage.getHeight();
        // A size of 0 or 1 counts as not yet measured; a 0×0 view on a 1080×2340 screen gives a
        // target of 1080×2340.
        final int width = viewWidth > 1 ? viewWidth : act.getResources().getDisplayMetrics().widthPixels;
        final int height = viewHeight > 1 ? viewHeight : act.getResources().getDisplayMetrics().heightPixels;
        // Decoding and detection run off the UI thread; width and height are final so the task can
        // capture them.
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                loadAndDetect(width, height);
            }
        });
    }

    /**
     * 后台：解码、缩放、识别
     */
    public void loadAndDetect(int width, int height) {
        final DoubleFaceRecognitionActivity act = activity;
        // The larger target side is passed as the decode size; a null imagePath skips decoding and
        // ends in the no-bitmap path.
        Bitmap decoded = act.imagePath == null ? null : ImageUtils.decodeBitmap(act.imagePath, Math.max(width, height));
        Bitmap bitmap = decoded == null ? null : ImageUtils.scaleToFit(decoded, width, height, false);
        // scaleToFit may return the same object, so only a separate decoded copy is recycled and
        // the bitmap to be shown is kept.
        if (decoded != null && bitmap != decoded) {
            decoded.recycle();
        }
        // A failed decode ends the same way as finding no face.
        if (bitmap == null) {
            act.delayedInit();
            return;
        }
        // Detection runs on the scaled bitmap, so face positions are in its pixels, matching what
        // mainImage draws.
        float[] data = FaceDetectHelper.detectFaces(bitmap);
        final List<FaceInfoBean> faces = FaceDetectHelper.toFaceInfos(data, false);
        final Bitmap shown = bitmap;
        // With zero delay this only posts onDetected to the main thread.
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                onDetected(shown, faces, width, height);
            }
        }, 0L);
    }

    public void onDetected(Bitmap bitmap, List<FaceInfoBean> faces, int width, int height) {
        DoubleFaceRecognitionActivity act = activity;
        // If the page closed during detection, nothing else holds the bitmap, so it is recycled
        // here.
        if (act.isFinishing() || act.isDestroyed()) {
            bitmap.recycle();
            return;
        }
        act.bitmap = bitmap;
        act.srcBitmap = bitmap;
        // Centering offsets: a 1000×800 bitmap in a 1080×2340 view gives scaleX 40 and scaleY 770.
        act.scaleX = (width - bitmap.getWidth()) / 2f;
        act.scaleY = (height - bitmap.getHeight()) / 2f;
        act.matrix.reset();
        act.matrix.postTranslate(act.scaleX, act.scaleY);
        act.binding.mainImage.setImageBitmap(bitmap);
        // Each view gets its own Matrix copy, so later changes to act.matrix do not move them.
        act.binding.mainImage.setImageMatrix(new Matrix(act.matrix));
        act.binding.touchMatrixView.initMatrix(new Matrix(act.matrix), bitmap.getWidth(), bitmap.getHeight());
        // Any running timer is stopped and the bar set to its maximum so detection shows as
        // finished.
        if (act.cTimer != null) {
            act.cTimer.cancel();
        }
        act.binding.progressBar.setProgress(act.binding.progressBar.getMax());
        act.faceDetected = !faces.isEmpty();
        act.facePositionList = faces;
        act.detectedFaces = faces;
        act.loaded = true;
        if (faces.isEmpty()) {
            act.delayedInit();
            return;
        }
        // A single face is selected without asking and loading starts at once.
        if (faces.size() == 1) {
            act.selectedFace = faces.get(0);
            act.selectedFaces.add(act.selectedFace);
            act.startLoadTask();
            return;
        }
        // 多个人脸：选择最多两个
        act.hideViews();
        act.binding.relativeLayout1.setVisibility(View.VISIBLE);
        act.binding.toolbarLayout2.setVisibility(View.VISIBLE);
        act.binding.hintText.setVisibility(View.GONE);
        FaceRecognitionSelectRectView rectView = act.binding.selectRectView;
        rectView.setFaceInfoBeanList(faces);
        // Scale 1 and the image's own offsets keep the drawn rectangles over the faces in the
        // photo.
        rectView.scale = 1f;
        rectView.offsetX = act.scaleX;
        rectView.offsetY = act.scaleY;
        rectView.drawable = true;
        rectView.invalidate();
        act.initialized = true;
        // taps select faces only once the photo and its faces are there
        act.binding.touchMatrixView.touchListener = new FaceSelectTouchListener(act);
    }
}
