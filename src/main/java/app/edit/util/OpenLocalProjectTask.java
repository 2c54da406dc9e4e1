/*
 * Background job that turns a finished image into a local editing project and opens it in
 * EditLocalActivity. Decoding and layer setup run on the calling thread, while the intent is built
 * and started on the UI thread. The upload activity finishes on both UI-thread paths.
 */
package app.edit.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;

public class OpenLocalProjectTask implements Runnable {
    public final EditServerUploadActivity activity;

    public final String imagePath;

    public OpenLocalProjectTask(EditServerUploadActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        // The project takes the decoded bitmap's width and height, and the bitmap is then added to
        // it as a new layer.
        final Project project = new Project(bmp.getWidth(), bmp.getHeight());
        project.addNewLayerFromBitmap(bmp, false, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the activity is already going away, it is only finished and the editor is not
                // launched.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    activity.finish();
                    return;
                }
                Intent intent = new Intent(activity, EditLocalActivity.class);
                intent.putExtra("project", project);
                int state = EvviToManager.getInstance().getPayMode();
                // v is true only in pay mode 1, for a pro template, when the user lacks VIP
                // access. In that case hasGetReward is forced to true before it is passed to the
                // editor.
                boolean v = state == 1
                        && SelectedTemplate.instance.cartoonItem.pro == 1
                        && !BillingManager.hasVipAccess();
                if (v) {
                    activity.hasGetReward = true;
                }
                intent.putExtra("hasGetReward", activity.hasGetReward);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
