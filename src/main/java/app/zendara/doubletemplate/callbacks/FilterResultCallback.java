/*
 * Receives the filtered bitmap for an upload. It frees the holder's source image, reports error 6
 * on a null result, and otherwise sends the original and filtered bitmaps to a FaceMatchTask on
 * the shared executor.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity.UploadResultHolder;

import lightcone.com.pack.bean.FilterCallback;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public class FilterResultCallback implements FilterCallback {
    public final UploadResultHolder holder;
    public final Bitmap bitmap;

    public FilterResultCallback(UploadResultHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void onCallback(Object result, final int delay) {

        Bitmap resultBitmap = (Bitmap) result;
        // 释放输入图片
        if (resultBitmap != holder.sourceBitmap) {
            ImageUtils.recycleBitmap(holder.sourceBitmap);
        }
        if (resultBitmap == null) {
            holder.activity.onTaskError(6);
        } else {
            ImageUtils.checkBitmapSize(this.bitmap, 200);
            ImageUtils.checkBitmapSize(resultBitmap, 200);
            ThreadUtil.executor.execute(new FaceMatchTask(this, bitmap, resultBitmap));
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(float progress) {
    }
}
