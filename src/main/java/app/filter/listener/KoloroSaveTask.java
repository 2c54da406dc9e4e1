package app.filter.listener;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ToastUtil;

/**
 * Runs on the main thread after a Koloro export: writes the picture to savePath as JPEG and says
 * where it went. A null picture reports the failure.
 */
public final class KoloroSaveTask implements Runnable {
    public final KoloroCallback owner;
    public final String savePath;
    public final Bitmap bitmap;

    public KoloroSaveTask(final KoloroCallback owner, final String savePath, final Bitmap bitmap) {
        this.owner = owner;
        this.savePath = savePath;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        owner.activity.isExporting = false;
        if (bitmap == null || bitmap.isRecycled()) {
            ToastUtil.showToast("\u5bfc\u51fa\u5931\u8d25");
            return;
        }
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                ToastUtil.showToast("\u5bfc\u51fa\u5931\u8d25");
                return;
            }
        } catch (Exception e) {
            Log.e("KoloroSaveTask", "save failed", e);
            ToastUtil.showToast("\u5bfc\u51fa\u5931\u8d25");
            return;
        }
        ToastUtil.showToast("\u5bfc\u51fa\u8def\u5f84:" + savePath);
    }
}
