/*
 * Builds, off the main thread, the set of images that the adjust flow uploads: a cached copy of
 * the result and three images that compare the result with the real face and model face photos.
 * Each step writes a file and stores its path in a FacePathInfo, whose four-slot path array keeps
 * a fixed order: cached result, real face versus result, model face versus result, and result with
 * both faces inset. Each comparison step runs in its own try block, so a failure leaves only its
 * own slot null while the others still run. At the end the info and the loading dialog go to
 * AdjustUploadRunnable on the main thread.
 */
package app.evvito.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import common.helper.BitmapToRawWriter;
import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.io.File;

public final class GenerateCompareImagesTask implements Runnable {

    public final EvviToAdjustActivity activity;
    public final LoadingDialog2 loadingDialog;

    public GenerateCompareImagesTask(EvviToAdjustActivity evviToAdjustActivity, LoadingDialog2 loadingDialog) {
        this.activity = evviToAdjustActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void run() {
        FacePathInfo info = new FacePathInfo();
        // An exception thrown while building this cached copy is not caught, so it ends the task
        // before any comparison is built or the upload step is posted.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(activity.taskModel.task.resultPath, 500, 500);
        String cacheImagePath = activity.taskModel.getCacheImagePath();
        ImageUtils.saveBitmap(bitmap, cacheImagePath);
        // Later steps read this cached copy as the result instead of the original result path.
        info.resultPath = cacheImagePath;
        ABServerTask task = activity.taskModel.task;
        String realFacePath = info.realFacePath = task.realPhoto.localPath;
        info.modelFacePath = task.modelPhoto.localPath;
        // Slots: 0 cached result, 1 real face comparison, 2 model face comparison, 3 inset image.
        String[] paths = new String[4];
        info.pathArray = paths;
        paths[0] = cacheImagePath;

        // Real face on the left half, result on the right half.
        String comparePath2;
        try {
            Bitmap compareBitmap = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(compareBitmap);
            Bitmap source = ImageUtils.loadBitmapMaxSide(realFacePath, 1024.0F);
            Bitmap scaled;
            // The longer side is scaled to 1024 and the other in proportion; for example, an 800
            // by 600 source becomes 1024 by 768.
            if (source.getWidth() > source.getHeight()) {
                scaled = Bitmap.createScaledBitmap(source, 1024,
                        (int) (source.getHeight() * 1.0F / source.getWidth() * 1024.0F), false);
            } else {
                // Square and portrait sources get a height of 1024; a 600 by 900 source becomes
                // 682 by 1024 after int truncation.
                scaled = Bitmap.createScaledBitmap(source,
                        (int) (source.getWidth() * 1024 * 1.0F / source.getHeight()), 1024, false);
            }
            // createScaledBitmap can return the same object when the size is unchanged, so the
            // source is recycled only when a new bitmap was made.
            if (source != scaled) {
                source.recycle();
            }
            // These offsets center the image in the left 1024 square; for 1024 by 768 they are 0
            // and 128.
            float left = (1024 - scaled.getWidth()) / 2.0F;
            float top = (1024 - scaled.getHeight()) / 2.0F;
            // Fill the empty margins with a blurred copy.
            if (left >= 0.5F || top >= 0.5F) {
                Bitmap blurred = ImageUtils.blurBitmap(scaled, 30, false);
                canvas.drawBitmap(blurred, new Rect(0, 0, blurred.getWidth(), blurred.getHeight()),
                        new RectF(0.0F, 0.0F, 1024.0F, 1024.0F), null);
                blurred.recycle();
            }
            canvas.drawBitmap(scaled, left, top, null);
            scaled.recycle();
            // The result is stretched into the right square, from x 1024 to 2048, without keeping
            // its aspect ratio.
            Bitmap result = BitmapFactory.decodeFile(cacheImagePath);
            canvas.drawBitmap(result, new Rect(0, 0, result.getWidth(), result.getHeight()),
                    new RectF(1024.0F, 0.0F, 2048.0F, 1024.0F), null);
            result.recycle();
            // The file name joins the current milliseconds and a random number below 1000, which
            // makes clashes between runs unlikely but not impossible.
            comparePath2 = App.context.getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis()
                    + (int) (Math.random() * 1000.0) + "_compare_2.jpeg";
            ImageUtils.saveJpeg(compareBitmap, comparePath2);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("generateServerResult2: ", e);
            comparePath2 = null;
        }
        paths[1] = comparePath2;

        // Model face on the left half, result on the right half.
        String comparePath3;
        // Same layout as the block above, with the model face on the left; the right half again
        // reads the cached result through info.resultPath.
        try {
            Bitmap compareBitmap = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(compareBitmap);
            Bitmap source = ImageUtils.loadBitmapMaxSide(info.modelFacePath, 1024.0F);
            Bitmap scaled;
            if (source.getWidth() > source.getHeight()) {
                scaled = Bitmap.createScaledBitmap(source, 1024,
                        (int) (source.getHeight() * 1.0F / source.getWidth() * 1024.0F), false);
            } else {
                scaled = Bitmap.createScaledBitmap(source,
                        (int) (source.getWidth() * 1024 * 1.0F / source.getHeight()), 1024, false);
            }
            if (source != scaled) {
                source.recycle();
            }
            float left = (1024 - scaled.getWidth()) / 2.0F;
            float top = (1024 - scaled.getHeight()) / 2.0F;
            if (left >= 0.5F || top >= 0.5F) {
                Bitmap blurred = ImageUtils.blurBitmap(scaled, 30, false);
                canvas.drawBitmap(blurred, new Rect(0, 0, blurred.getWidth(), blurred.getHeight()),
                        new RectF(0.0F, 0.0F, 1024.0F, 1024.0F), null);
                blurred.recycle();
            }
            canvas.drawBitmap(scaled, left, top, null);
            scaled.recycle();
            Bitmap result = BitmapFactory.decodeFile(info.resultPath);
            canvas.drawBitmap(result, new Rect(0, 0, result.getWidth(), result.getHeight()),
                    new RectF(1024.0F, 0.0F, 2048.0F, 1024.0F), null);
            result.recycle();
            comparePath3 = App.context.getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis()
                    + (int) (Math.random() * 1000.0) + "_compare_3.jpeg";
            ImageUtils.saveJpeg(compareBitmap, comparePath3);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("generateServerResult3: ", e);
            comparePath3 = null;
        }
        info.pathArray[2] = comparePath3;

        // Result in full size with both faces in the bottom corners.
        String comparePath4;
        try {
            // Single 1024 square: the result fills it, and each face is stretched into a square of
            // one third of the side, 341.33 pixels, in the bottom-left and bottom-right corners.
            Bitmap compareBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(compareBitmap);
            Bitmap realFace = ImageUtils.loadBitmapMaxSide(info.realFacePath, 1024.0F);
            Bitmap modelFace = ImageUtils.loadBitmapMaxSide(info.modelFacePath, 1024.0F);
            Bitmap result = ImageUtils.loadBitmapMaxSide(info.resultPath, 1024.0F);
            // A null source rectangle draws the whole bitmap scaled to the destination, so sources
            // that are not square are stretched.
            canvas.drawBitmap(result, null, new RectF(0.0F, 0.0F, 1024.0F, 1024.0F), null);
            canvas.drawBitmap(realFace, null, new RectF(0.0F, 682.6667F, 341.33334F, 1024.0F), null);
            canvas.drawBitmap(modelFace, null, new RectF(682.6667F, 682.6667F, 1024.0F, 1024.0F), null);
            realFace.recycle();
            modelFace.recycle();
            result.recycle();
            comparePath4 = App.context.getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis()
                    + (int) (Math.random() * 1000.0) + "_compare_4.jpeg";
            ImageUtils.saveJpeg(compareBitmap, comparePath4);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("generateServerResult4: ", e);
            comparePath4 = null;
        }
        info.pathArray[3] = comparePath4;
        // This is posted even when comparisons failed, so the upload step can receive null entries
        // in slots 1 to 3.
        ThreadUtil.runDelayedOnMain(new AdjustUploadRunnable(activity, loadingDialog, info), 0L);
    }
}
