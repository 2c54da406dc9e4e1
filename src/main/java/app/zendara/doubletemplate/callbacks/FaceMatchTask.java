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
     * Starts the mix with both face models from the activity. Any throwable is printed and
     * reported to the screen as a failure (-1).
     */
    @Override
    public final void run() {
        try {
            ZendaRaHelper.getInstance().startMix(wrapper.holder.activity.mixItem, wrapper.holder.activity.faceModelFirst, wrapper.holder.activity.faceModelSecond, firstBitmap, secondBitmap, new ProjectSaveCallback(wrapper));
        } catch (Throwable th) {
            th.printStackTrace();
            new ProjectSaveCallback(wrapper).onResult(null, -1);
        }
    }

    public FaceMatchTask(FilterResultCallback wrapper, Bitmap firstBitmap, Bitmap secondBitmap) {
        this.wrapper = wrapper;
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }
}
