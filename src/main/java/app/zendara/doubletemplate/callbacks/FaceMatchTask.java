package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;

/**
 * 双人模板-开始合成任务
 */
public final class FaceMatchTask implements Runnable {

    public final FilterResultCallback wrapper;

    public final Bitmap firstBitmap;

    public final Bitmap secondBitmap;

    /**
     * Starts the mix with both face models from the activity. Any throwable is only printed, so
     * the screen hears nothing of it from here.
     */
    @Override
    public final void run() {
        FilterResultCallback callback = this.wrapper;
        Bitmap first = this.firstBitmap;
        Bitmap second = this.secondBitmap;
        try {
            ZendaRaHelper.getInstance().startMix(callback.holder.activity.mixItem, callback.holder.activity.faceModelFirst, callback.holder.activity.faceModelSecond, first, second, new ProjectSaveCallback(callback));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public FaceMatchTask(FilterResultCallback wrapper, Bitmap firstBitmap, Bitmap secondBitmap) {
        this.wrapper = wrapper;
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }
}
