/*
 * Captures the edited render at a size chosen by selectedIndex, plus a 1024×1024 thumbnail in mode
 * 0, then hands both to SaveResultRunnable on ThreadUtil.executor. The flag is passed through to
 * that runnable unchanged.
 */
package app.edit.util;

import android.graphics.Bitmap;

import app.util.ThreadUtil;
import app.util.ToastUtil;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class LoadBitmapTask implements Runnable {

    public final EditServerActivity activity;
    public final boolean flag;

    public LoadBitmapTask(EditServerActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        boolean flag = this.flag;
        int width = 1024;
        int height = 1024;

        try {
            // Modes 6 and 7 render a wide or a tall result; everything else is square.
            switch (activity.selectedIndex) {
                case 6:
                    width = 2048;
                    break;
                case 7:
                    height = 2048;
                    break;
                default:

            }

            Bitmap bm = activity.binding.renderView.captureBitmap(width, height);

            // The thumbnail is taken in mode 0. The selected mode is then put back so the view
            // renders as before.
            activity.renderHelper.setMode(0);
            Bitmap thumbnail = activity.binding.renderView.captureBitmap(1024, 1024);
            activity.renderHelper.setMode(activity.selectedIndex);

            // If either capture is null, nothing is saved and only a toast appears. The mode has
            // already been restored at this point.
            if (bm == null || thumbnail == null) {
                ToastUtil.showToast(R.string.load_error);
                return;
            }

            Runnable runnable = new SaveResultRunnable(activity, bm, thumbnail, flag);
            ThreadUtil.executor.execute(runnable);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            activity.renderHelper.setMode(activity.selectedIndex);
            ToastUtil.showToast(R.string.load_error);
        }
    }
}
