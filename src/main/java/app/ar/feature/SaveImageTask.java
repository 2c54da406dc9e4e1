package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.util.ThreadUtil;

/* A task that prepares the preview image on a background thread */
public class SaveImageTask implements Runnable {

    /**
     * Constructor
     *
     * @param activity The ArSaveActivity instance
     */
    public SaveImageTask(ArSaveActivity activity) {
        this.activity = activity;
    }

    public final ArSaveActivity activity;

    @Override
    public void run() {
        SaveBitmapTask saveBitmapTask = new SaveBitmapTask(this);
        // run() only queues SaveBitmapTask on ThreadUtil.executor. Loading happens there, not on
        // the caller's thread.
        ThreadUtil.executor.execute(saveBitmapTask);
    }
}
