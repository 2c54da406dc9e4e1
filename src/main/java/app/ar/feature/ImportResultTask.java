/*
 * Reports the result of a photo import on the album screen, and resultCode decides what follows. 0
 * shows an error dialog, above 20 shows a dialog built around the limit, and anything else moves
 * on to the loading screen with the image path. The bitmap is recycled in all three of these
 * cases.
 */
package app.ar.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.dialog.MessageDialog;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.util.ToastUtil;

import java.util.Locale;

public final class ImportResultTask implements Runnable {
    public final ArAlbumActivity activity;
    public final int resultCode;
    public final String imagePath;
    public final Bitmap bitmap;

    public ImportResultTask(ArAlbumActivity activity, int resultCode, String imagePath, Bitmap bitmap) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.imagePath = imagePath;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // When the activity is already finishing or destroyed, no dialog is shown and the bitmap
        // is not recycled here; the activity is only finished.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (resultCode == 0) {
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.message = activity.getString(R.string.ar_error);
                messageDialog.show();
                StatsLogger.logEvent("vnn滤镜相册导入页_导入照片失败", "2.5");
            } else {
                // The same 20 is formatted into the message. Codes from 1 to 20, and any negative
                // code, go on to the loading screen. Example: 3 launches it, 21 shows the dialog.
                if (resultCode > 20) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.message = String.format(Locale.ROOT, activity.getString(R.string.ar_multi_face_dialog_content), 20);
                    messageDialog.show();
                    StatsLogger.logEvent("vnn滤镜相册导入页_导入照片失败", "2.5");
                } else {
                    // The static flags are set before startActivity so the later screens see an
                    // album photo; this pair makes trackResultShare log the album photo event.
                    ArEditStateTracker.getInstance().fromAlbum = true;
                    ArEditStateTracker.isVideo = false;
                    Intent intent = new Intent(activity, ArLoadingActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("effectMode", activity.effectMode);
                    activity.startActivity(intent);
                    StatsLogger.logEvent("vnn滤镜相册导入页_导入照片成功", "2.5");
                    Context context = ToastUtil.context;
                }
            }
            ImageUtils.recycleBitmap(bitmap);
        } else {
            activity.finish();
        }
    }
}
