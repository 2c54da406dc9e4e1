/*
 * Decodes the result image file into the activity's resultBitmap, then posts ResultBitmapTask to
 * the UI thread; decodeFile gives null for an unreadable file, and the posted task runs anyway.
 */
package app.renmetia;

import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class LoadBitmapTask implements Runnable {
    public final RenmeTiaResultActivity activity;

    public LoadBitmapTask(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.resultBitmap = BitmapFactory.decodeFile(activity.imagePath);
        activity.runOnUiThread(new ResultBitmapTask(activity));
    }

}
