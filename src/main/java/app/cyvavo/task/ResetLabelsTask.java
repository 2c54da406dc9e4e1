/*
 * Runs on the UI thread after SwapLayerImagesTask. It swaps the start and end age labels, zeroes
 * elapsed and sets the activity's ready flag.
 */
package app.cyvavo.task;

import android.content.Context;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;
import app.util.AppContextHolder;

public final class ResetLabelsTask implements Runnable {
    public final CyvaVoEditActivity activity;

    public ResetLabelsTask(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        Context context = AppContextHolder.context;
        // Swaps the labels: removing the shown word from "YoungOld" leaves the other one
        String cOld = "YoungOld".replace(activity.binding.tvStartAge.getText(), "");
        String cNew = "YoungOld".replace(activity.binding.tvEndAge.getText(), "");
        // With the labels Young and Old, the start label becomes Old and the end label becomes
        // Young.
        activity.binding.tvStartAge.setText(cOld);
        activity.binding.tvEndAge.setText(cNew);
        activity.elapsed = 0L;
        activity.ready = true;
    }
}
