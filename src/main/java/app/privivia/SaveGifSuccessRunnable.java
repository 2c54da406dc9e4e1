/*
 * Finishes a successful GIF save: it logs the event, clears the saving flag, deselects the save
 * button, hides the loading view and opens the result screen with the saved path and 1.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.manager.StatsLogger;

public final class SaveGifSuccessRunnable implements Runnable {
    public final GifSaveCallback holder;
    public final long startTime;
    public final String savePath;

    public SaveGifSuccessRunnable(GifSaveCallback holder, long startTime, String savePath) {
        this.holder = holder;
        this.startTime = startTime;
        this.savePath = savePath;
    }

    @Override
    public final void run() {
        StatsLogger.logTemplateEvent("动态模板编辑页_GIF_保存成功", "1.7");
        PriviViaActivity activity = holder.activity;
        activity.saving = false;
        activity.binding.saveImage.setSelected(false);
        PriviViaActivity.hideSaveLoading(holder.activity);
        long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
        PriviViaActivity.toResult(holder.activity, savePath, 1);
    }
}
