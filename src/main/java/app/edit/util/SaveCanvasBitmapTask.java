/*
 * Captures the render view into a bitmap sized for the selected index and writes it to a raw file.
 * The path is then handed to ResultNavigationRunnable on the main thread together with the loading
 * dialog.
 */
package app.edit.util;

import android.graphics.Bitmap;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.dialog.LoadingDialog2;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import common.helper.BitmapToRawWriter;

public final class SaveCanvasBitmapTask implements Runnable {
    public final LoadingDialog2 target;
    public final EditServerActivity activity;

    public SaveCanvasBitmapTask(EditServerActivity activity, LoadingDialog2 target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void run() {
        // The capture starts at 1024x1024. Index 6 doubles the width (2048x1024), index 7 doubles
        // the height (1024x2048), and any other index stays square.
        int width = 1024;
        int height = width;
        int idx = activity.selectedIndex;
        switch (idx) {
            case 6: {
                width = 2048;
                break;
            }
            case 7: {
                height = 2048;
                break;
            }
        }
        Bitmap bitmap = activity.binding.renderView.captureBitmap(width, height);
        String suffix = "_rs.png";
        // A null capture shows the save-failed toast and dismisses the loading dialog.
        if (bitmap == null) {
            ToastUtil.showToast(R.string.save_failed);
            ThreadUtil.runDelayedOnMain(() -> target.dismiss(), 0);
        } else {
            String path = BitmapToRawWriter.writeBitmap("rs", new StringBuilder(), suffix, bitmap);
            ThreadUtil.runDelayedOnMain(new ResultNavigationRunnable(activity, target, path), 0);
        }
    }
}
