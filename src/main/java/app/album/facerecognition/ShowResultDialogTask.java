/*
 * Main-thread end of the crop flow: dismisses the activity's loading indicator and shows the
 * cropped bitmap in a new LoadingDialog4 over a black background.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import app.main.core.dialog.LoadingDialog4;
import app.edit.util.ImageUtils;

public final class ShowResultDialogTask implements Runnable {

    public final TestFaceNeckActivity activity;
    public final Bitmap bitmap;

    public ShowResultDialogTask(TestFaceNeckActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        activity.dismissLoading();
        LoadingDialog4 resultDialog = new LoadingDialog4(activity);
        // 替换旧图时回收旧图
        if (resultDialog.autoRecycle) {
            Bitmap oldBitmap = resultDialog.bitmap;
            if (oldBitmap != this.bitmap) {
                ImageUtils.recycleBitmap(oldBitmap);
            }
        }
        resultDialog.bitmap = this.bitmap;
        resultDialog.backgroundColor = Color.BLACK;
        resultDialog.show();
    }
}
