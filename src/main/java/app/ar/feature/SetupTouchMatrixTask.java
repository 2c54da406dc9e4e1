/*
 * Shows the bitmap in the save preview at its own size, centered. The same matrix and bitmap size
 * are handed to the touch matrix view, so gestures start from that position.
 */
package app.ar.feature;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

public class SetupTouchMatrixTask implements Runnable {
    public final SaveImageTask task;
    public final Bitmap bitmap;

    public SetupTouchMatrixTask(SaveImageTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ArSaveActivity activity = task.activity;
        // 显示截图
        int viewWidth = activity.binding.closeImage.getWidth();
        int viewHeight = activity.binding.closeImage.getHeight();
        Matrix matrix = new Matrix();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // For example, a 1080x1920 view with a 1000x1500 bitmap gives offsets of 40 and 210, which
        // the translate below uses to center the bitmap. A bitmap larger than the view gives
        // negative offsets.
        float deltaWidth = viewWidth - bitmapWidth;
        float deltaHeight = viewHeight - bitmapHeight;
        matrix.reset();
        matrix.setTranslate(deltaWidth / 2f, deltaHeight / 2f);
        activity.binding.closeImage.setImageBitmap(bitmap);
        activity.binding.closeImage.setImageMatrix(matrix);
        activity.binding.matrixView.setUseSingleMove(true);
        activity.binding.matrixView.setMinScale(0.3f);
        activity.binding.matrixView.initMatrix(matrix, bitmap.getWidth(), bitmap.getHeight());
        TouchMatrixView touchMatrixView = activity.binding.matrixView;
        // On each move, the matrix listener copies the view's matrix onto the image. The touch
        // listener gets the same matrix instance and bitmap.
        touchMatrixView.matrixListener = new TouchMatrixListener(activity);
        touchMatrixView.touchListener = new ArSaveTouchListener(activity, matrix, bitmap);
    }
}
