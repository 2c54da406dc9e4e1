/*
 * Sets up the face recognition screen: picks the template's mix config and item, lays out the
 * views, shows the loading view, reads the image path from the intent, starts FaceBitmapLoadTask
 * in the background and wires the back and done buttons.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import app.manager.DoubleMixCache;
import app.manager.SelectedTemplate;
import app.util.ThreadUtil;

public final class FaceRecognitionInitTask implements Runnable {
    public final DoubleFaceRecognitionActivity activity;

    public FaceRecognitionInitTask(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mixConfig = SelectedTemplate.instance.getMixConfig();
        // fall back to looking the item up by the selected template's id
        if ((activity.doubleMixItem = SelectedTemplate.instance.doubleMixItem) == null) {
            activity.doubleMixItem = DoubleMixCache.instance.getById(SelectedTemplate.instance.currentTemplate.doubleMixId);
        }
        DoubleMixItem item = activity.doubleMixItem;
        if (item != null) {
            // Only an importType of 1 sets the import flag; with no item found the flag keeps its
            // earlier value.
            activity.isImportType = item.importType == 1;
        }
        activity.initLayout();
        activity.binding.loadingView.setVisibility(View.VISIBLE);
        activity.imagePath = activity.getIntent().getStringExtra("imagePath");
        // imagePath is set before the task is queued, because the task reads it when it runs.
        FaceBitmapLoadTask task = new FaceBitmapLoadTask(activity);
        ThreadUtil.backgroundExecutor.execute(task);
        activity.binding.backButton.setOnClickListener(new FaceViewClickListener(activity));
        activity.binding.doneButton.setOnClickListener(new SafeClickListener(activity));
    }
}
