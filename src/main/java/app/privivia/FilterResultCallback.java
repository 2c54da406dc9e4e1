/*
 * Handles the filter output. It recycles the filter input unless the filter returned that same
 * bitmap, and reports failure code 6 on a null result. Otherwise it size-checks both bitmaps and
 * uploads them on the shared executor through UploadBitmapRunnable.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity.FilterWrapper;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import lightcone.com.pack.bean.FilterCallback;

public class FilterResultCallback implements FilterCallback {
    public final FilterWrapper wrapper;
    public final Bitmap bitmap;

    public FilterResultCallback(FilterWrapper wrapper, Bitmap bitmap) {
        this.wrapper = wrapper;
        this.bitmap = bitmap;
    }

    @Override
    public void onCallback(final Object result, int errorCode) {
        final Bitmap filterBmp = (Bitmap) result;
        // This is an identity comparison, so a bitmap returned unchanged by the filter is not
        // recycled while still in use.
        if (filterBmp != wrapper.inputBitmap) {
            ImageUtils.recycle(wrapper.inputBitmap);
        }

        if (filterBmp == null) {
            // failed
            wrapper.activity.handleFailure(6);
        } else {
            ImageUtils.checkSize(bitmap, 200);
            ImageUtils.checkSize(filterBmp, 200);
            final Bitmap first = bitmap;
            UploadBitmapRunnable uploadRunnable =
                    new UploadBitmapRunnable(this, first, filterBmp);
            ThreadUtil.executor.execute(uploadRunnable);
        }
    }

    @Override
    public void onProgress(float progress) {
    }
}
