/*
 * Handles a tap that shows the rotate guide and schedules HideLoadingAfterDelayAlt to hide
 * optionLayout10 after the given delay. The tap's millisecond timestamp becomes the activity's
 * projectId, and the same value goes to the task. A later tap replaces projectId, so the earlier
 * task finds a mismatch and leaves the layout visible. The tap also rewires optionLayout10 to
 * RotateRevealClickListener.
 */
package app.edit.util;

import android.view.View;

import app.util.ThreadUtil;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import common.helper.BitmapToRawWriter;

public final class RotateClickListener implements View.OnClickListener {

    public final EditServerActivity activity;
    public final long delay;

    public RotateClickListener(EditServerActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void onClick(View view) {
        EditServerActivity activity = this.activity;
        long delay = this.delay;
        // For example, taps at 2000 and 2300 ms leave projectId at 2300, so only the second task
        // can hide the layout.
        long startToken = System.currentTimeMillis();
        activity.projectId = startToken;
        BitmapToRawWriter.loadAsset(activity.binding.labelText1,
                R.string.guide_rotate, activity, "file:///android_asset/splash/rotate.webp").into(activity.binding.backIcon);
        ThreadUtil.runDelayedOnMain(new HideLoadingAfterDelayAlt(activity, startToken), delay);
        activity.binding.optionLayout10.setOnClickListener(new RotateRevealClickListener(activity));
    }
}
