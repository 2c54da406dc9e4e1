/*
 * Receives the rendered result bitmap from a callback.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

/**
 *  收到结果图后，在后台生成背景并保存缩略图
 *
 */
public class ResultCallback implements Callback {
    public final EditLocalActivity activity;

    public ResultCallback(EditLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object object) {
        Bitmap result = (Bitmap) object;
        // Both jobs go to the shared executor with the same bitmap object, so they may run in
        // either order or at the same time.
        ThreadUtil.executor.execute(new ProcessBackgroundRunnable(activity, result));
        ThreadUtil.executor.execute(new SaveThumbnailRunnable(activity, result));
    }
}
