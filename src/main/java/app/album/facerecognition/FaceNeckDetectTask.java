/*
 * Prepares the neck test screen in the background. It decodes and fits the image to the view,
 * centers it with the activity's matrix and posts the image to the main thread. Then it runs
 * landmark detection, draws each face box and numbered landmark onto a copy kept as
 * landmarkBitmap, and posts the results to FaceResultRunnable. A failed decode or fit posts
 * ShowErrorAndFinishTask, which toasts and finishes the activity.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.util.List;

public final class FaceNeckDetectTask implements Runnable {

    public final TestFaceNeckActivity activity;

    public FaceNeckDetectTask(TestFaceNeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap srcBitmap = ImageUtils.decodeScaledBitmap(activity.imagePath,
                Math.max(activity.binding.imageView.getWidth(), activity.binding.imageView.getHeight()));
        if (srcBitmap == null) {
            ThreadUtil.runDelayedOnMain(new ShowErrorAndFinishTask(this.activity), 0);
            return;
        }
        activity.displayBitmap = ImageUtils.scaleBitmapToFit(srcBitmap,
                activity.binding.imageView.getWidth(), activity.binding.imageView.getHeight(), false);
        if (activity.displayBitmap == null) {
            ThreadUtil.runDelayedOnMain(new ShowErrorAndFinishTask(this.activity), 0);
            return;
        }
        // The source is recycled only if fitting made a new bitmap, since displayBitmap may be the
        // same object.
        if (activity.displayBitmap != srcBitmap) {
            srcBitmap.recycle();
        }
        Bitmap mBackgroundBitmap = ImageUtils.createBackgroundBitmap(activity.displayBitmap);
        activity.imageMatrix.reset();
        float dx = activity.binding.imageView.getWidth() - activity.displayBitmap.getWidth();
        float dy = activity.binding.imageView.getHeight() - activity.displayBitmap.getHeight();
        // Half the spare width and height centers the bitmap in the view.
        activity.offsetX = dx / 2;
        activity.offsetY = dy / 2;
        activity.imageMatrix.postTranslate(activity.offsetX, activity.offsetY);
        ThreadUtil.runDelayedOnMain(new ShowNeckImageTask(this.activity, mBackgroundBitmap), 0);
        float[] landmarks
                = FaceDetectHelper.instance.detectLandmarks(activity.displayBitmap);
        List<FaceInfoBean> faceInfoBeans
                = FaceDetectHelper.instance.parseFaces(landmarks, false);
        Bitmap bitmap;
        //画出106个点及其标号
        bitmap = drawNumberToBitmap(activity.displayBitmap, landmarks);

        // The annotated bitmap is stored before FaceResultRunnable is posted, so that runnable
        // already sees it.
        activity.landmarkBitmap = bitmap;
        ThreadUtil.runDelayedOnMain(new FaceResultRunnable(this.activity, landmarks, faceInfoBeans), 0);
    }

    //将关键点的标号写到图片
    public static Bitmap drawNumberToBitmap(Bitmap source, float[] points) {
        // Returns a new bitmap of the source's size with the source drawn first and the boxes,
        // points and labels layered on top; the source itself is left untouched.
        Canvas canvas = null;

        Bitmap newBitmap = null;
        //创建一个新的和SRC长度宽度一样的位图
        newBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(newBitmap);
        Paint paintRect = new Paint();
        paintRect.setStrokeWidth(3);
        paintRect.setColor(Color.BLUE);

        Paint paintPoint = new Paint();
        paintPoint.setStrokeWidth(3);
        paintPoint.setColor(Color.RED);

        TextPaint textPaint = new TextPaint();
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(20);
        textPaint.setColor(Color.YELLOW);

        canvas.drawBitmap(source, 0, 0, null);//将原始的图片画到底图上
        // points[0] holds the face count. Each face then takes 216 floats: 4 box values and 106
        // x,y pairs. Face 0 has its box at 1–4 and landmarks from 5, while face 1 starts at index
        // 216 with its box at 217–220.
        int size = (int) points[0];
        int landmarkIndex;
        for (int i = 0; i < size; i++) {//每一个人脸有106个点，画出他们
            int index = i * 108 * 2;
            float left = points[index + 1];
            float top = points[index + 2];
            float right = points[index + 3];
            float bottom = points[index + 4];
            //画出人脸方框
            canvas.drawLine(left, top, right, top, paintRect);
            canvas.drawLine(right, top, right, bottom, paintRect);
            canvas.drawLine(right, bottom, left, bottom, paintRect);
            canvas.drawLine(left, bottom, left, top, paintRect);
            // k steps by 2 over 212 values, so k/2 is the landmark number from 0 to 105.
            for (int k = 0; k < 212; k += 2) {
                landmarkIndex = index + 5 + k;
                canvas.drawCircle(points[landmarkIndex], points[landmarkIndex + 1], 5, paintPoint);
                float x = points[landmarkIndex];
                float y = points[landmarkIndex + 1];
                //画出点的标号
                int[] text_index = {57, 73, 56, 104, 105, 63, 76, 62, 96, 103, 102, 101, 100, 91, 92, 93, 94, 95, 96};
                for (int j = 0; j < text_index.length; j++) {
                    if (k / 2 == text_index[j]) {
                        y += 20;
                        break;
                    }
                }
                // The label is drawn with its baseline at the point's position, or 20 pixels below
                // for the listed numbers.
                canvas.drawText("" + k / 2, x, y, textPaint);
            }
        }
        return newBitmap;

    }
}
