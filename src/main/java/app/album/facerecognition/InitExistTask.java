/*
 * Setup run for the existing-image screen. It hides loading, reads the selected template type, and
 * shows the detecting layout with the switch button hidden. It then reads the image path from the
 * launching intent, starts ExistLoadBitmapTask on the background executor, and wires the back and
 * done buttons.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import app.manager.SelectedTemplate;
import app.util.ThreadUtil;

public final class InitExistTask implements Runnable {
    public final FaceRecoExistActivity activity;

    @Override
    public final void run() {
        activity.binding.loadingView.setVisibility(View.GONE);
        // templateType is assigned before refreshViews and before the type-3 check below, so both
        // see the current selection.
        activity.templateType = SelectedTemplate.instance.getType();
        activity.refreshViews();
        activity.binding.switchFaceButton.setVisibility(View.INVISIBLE);
        activity.binding.detectingLayout.setVisibility(View.VISIBLE);
        if (activity.templateType == 3) {
            activity.binding.tipText.setText(activity.getString(R.string.face_reco_detecting_faces));
        }

        // imagePath is assigned before the load task is queued. If the intent has no such extra,
        // the value is null.
        activity.imagePath = activity.getIntent().getStringExtra("imagePath");
        ExistLoadBitmapTask loadTask = new ExistLoadBitmapTask(activity);
        // Loading runs on ThreadUtil.executor rather than the calling thread.
        ThreadUtil.executor.execute((Runnable) loadTask);
        activity.binding.backButton.setOnClickListener(new ExistBackClickListener(activity));
        activity.binding.doneButton.setOnClickListener(new ExistDoneClickListener(activity));
    }

    public InitExistTask(final FaceRecoExistActivity activity) {
        this.activity = activity;
    }
}
