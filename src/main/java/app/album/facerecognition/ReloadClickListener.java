/*
 * Retry click handler: it drops rapid repeat clicks through ClickFilter, then runs the same
 * prepareForSave and SaveRawImageTask sequence used after face detection.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import app.util.ThreadUtil;
import d.m.a.util.click.ClickFilter;

public final class ReloadClickListener implements View.OnClickListener {
    public final FaceRecoExistActivity activity;

    public ReloadClickListener(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This stops double taps from starting two save tasks.
        if (ClickFilter.isFastClick(view)) return;

        activity.prepareForSave();
        Runnable saveTask = new SaveRawImageTask(activity);
        ThreadUtil.executor.execute(saveTask);
    }
}
