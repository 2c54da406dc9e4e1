/*
 * Applies the result of saving a mixed project on the upload screen. State 1 fills the progress
 * bar and stops both timers. If the activity is still alive, it then stores the project and sends
 * the user to a purchase guide, the purchase screen or the editor. State 2 takes the fatal-error
 * path, and any other state reports task error 6.
 */
package app.zendara.doubletemplate.callbacks;

import android.content.Intent;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

import app.evvito.EvviToManager;
import app.manager.BillingManager;

/**
 * 双人模板-有结果时的任务
 */
public final class UploadResultTask implements Runnable {

    public final ProjectSaveCallback wrapper;
    public final int state;
    public final Project project;
    public final String imagePath;

    @Override
    public final void run() {
        if (state == 1) {
            // The progress is set and both timers are cancelled even when the activity is already
            // finishing.
            wrapper.owner.holder.activity.binding.progressBar.setProgress(1000);
            wrapper.owner.holder.activity.progressTimer.cancel();
            wrapper.owner.holder.activity.loadingTimer.cancel();
            // Beyond this check, nothing touches a finishing or destroyed activity, so no screen
            // is launched from it.
            if (!wrapper.owner.holder.activity.isFinishing() && !wrapper.owner.holder.activity.isDestroyed()) {
                DoubleUploadActivity uploadActivity = wrapper.owner.holder.activity;
                // The server task state is set to 11 before the loading time is reported from
                // startTime.
                uploadActivity.serverTask.taskState = 11;
                DoubleUploadActivity.reportLoadingTime(uploadActivity, uploadActivity.startTime);
                wrapper.owner.holder.activity.project = project;
                // The purchase routing applies only in mode 0; any other mode opens the editor
                // directly.
                if (EvviToManager.getInstance().getMode() == 0) {
                    // The guide needs four things: it has not been shown, the user has no VIP
                    // access, there is an image path and there is a launcher. For example, a free
                    // first-time user with a saved image gets PurchaseGuideActivity with
                    // sourceFromType 7.
                    if (!EvviToManager.getInstance().isGuideShown() && !BillingManager.hasVipAccess() && imagePath != null && wrapper.owner.holder.activity.resultLauncher != null) {
                        Intent intent = new Intent(wrapper.owner.holder.activity, PurchaseGuideActivity.class);
                        intent.putExtra("sourceFromType", 7);
                        intent.putExtra("imagePath", imagePath);
                        wrapper.owner.holder.activity.resultLauncher.launch(intent);
                    } else if (wrapper.owner.holder.activity.mixItem.pro == 1 && !BillingManager.hasVipAccess()) {
                        DoubleUploadActivity hostActivity = wrapper.owner.holder.activity;
                        if (hostActivity.resultLauncher != null) {
                            hostActivity.hasEnterPurchase = true;
                            Intent intent2 = new Intent(wrapper.owner.holder.activity, PurchaseActivity.class);
                            intent2.putExtra("sourceFromType", 7);
                            wrapper.owner.holder.activity.resultLauncher.launch(intent2);
                        }
                    } else {
                        // Every remaining mode-0 case opens the editor.
                        DoubleUploadActivity.openEditLocal(wrapper.owner.holder.activity);
                    }
                } else {
                    DoubleUploadActivity.openEditLocal(wrapper.owner.holder.activity);
                }
            }
        } else if (state == 2) {
            wrapper.owner.holder.activity.onFatalError();
        } else {
            wrapper.owner.holder.activity.onTaskError(6);
        }
    }

    public UploadResultTask(ProjectSaveCallback wrapper, int state, Project project, String imagePath) {
        this.wrapper = wrapper;
        this.state = state;
        this.project = project;
        this.imagePath = imagePath;
    }
}
