/*
 * Decodes the source and gray images from their paths into the edit activity's fields, then shows
 * the source bitmap in the result image view on the UI thread. The gray bitmap is only stored
 * here.
 */
package app.cyvavo.task;

import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

public class LoadEditBitmapsTask implements Runnable {
    public final CyvaVoEditActivity activity;

    public LoadEditBitmapsTask(CyvaVoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // decodeFile returns null for a missing or undecodable file, and the image view then shows
        // nothing.
        this.activity.srcBitmap = BitmapFactory.decodeFile(this.activity.srcImagePath);
        this.activity.grayBitmap = BitmapFactory.decodeFile(this.activity.grayImagePath);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.binding.resultImage.setImageBitmap(activity.srcBitmap);
            }
        });
    }
}
