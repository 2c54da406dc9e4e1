/*
 * Main-thread task that puts a prepared background bitmap on the face recognition page and shows
 * the activity's current bitmap with its image matrix. If the page is already finishing or
 * destroyed, it only recycles the background bitmap.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

// 背景图更新回调
public final class BackgroundBitmapUpdate implements Runnable {

    public final Bitmap bitmap;
    public final FaceRecognitionActivity activity;

    public BackgroundBitmapUpdate(FaceRecognitionActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FaceRecognitionActivity act = activity;
        Bitmap bg = bitmap;

        // 如果页面结束，销毁位图
        if (act.isFinishing() || act.isDestroyed()) {
            // Nothing will display this bitmap now, so recycling it here frees its pixel memory
            // right away.
            if (bg != null && !bg.isRecycled()) {
                bg.recycle();
            }
            return;
        }

        // 设置背景
        if (bg != null) {
            Drawable drawable = new BitmapDrawable(act.getResources(), bg);
            act.binding.bgLayout.setBackground(drawable);
        }
        // This runs even when bg is null, and it shows act.bitmap and act.imageMatrix, not the
        // bitmap passed in.
        act.binding.ivImage.setImageBitmap(act.bitmap);
        act.binding.ivImage.setImageMatrix(act.imageMatrix);
    }
}
