/*
 * Puts the activity's result bitmap, as it stands when the task runs, into the result image view.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public class ResultBitmapTask implements Runnable {
    public final RenmeTiaResultActivity activity;

    public ResultBitmapTask(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override
    public void run() {
        activity.binding.resultImage.setImageBitmap(activity.resultBitmap);
    }
}
