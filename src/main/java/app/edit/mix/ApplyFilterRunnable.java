/*
 * Runs off the UI thread. It picks the photo path and hands the mix item, photo and filtered
 * bitmap to ZendaRaHelper.process; the callback may save the result image, then posts onMixed to
 * the UI thread. onMixed checks the code, stops the activity's timers, stores the project and task
 * state, and then routes either to a purchase screen or straight to the local editor.
 */
package app.edit.mix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.garviria.picsfeature.bean.Project;

import app.evvito.EvviToManager;
import app.manager.BillingManager;

/**
 * 后台：把加好滤镜的卡通人脸按组合模板合成为 Project（ZendaRaHelper.process，底图用用户原图），
 * 然后回到 UI 线程：非会员先过购买引导 / 付费模板的购买页（结果回到 RewardResultHandler），
 * 否则直接进本地编辑页。
 */
public final class ApplyFilterRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final Bitmap bitmap;

    public ApplyFilterRunnable(ZendaRaUploadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The scaled copy is used when it is set; a null or empty scaledSrcPath falls back to
        // imagePath.
        String photoPath = !TextUtils.isEmpty(activity.scaledSrcPath) ? activity.scaledSrcPath : activity.imagePath;
        try {
            ZendaRaHelper.getInstance().process(activity.mixItem, photoPath, bitmap, (project, code) -> {
                // 合成结果图存一份，购买引导页上要显示
                String resultImage = null;
                // The image is saved only on success and while EvviToManager is off. A failed save
                // leaves imagePath null, and onMixed then skips the guide screen.
                if (code == 1 && project != null && !EvviToManager.getInstance().isEnabled()) {
                    try {
                        resultImage = project.saveResultImage();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                final String imagePath = resultImage;
                activity.runOnUiThread(() -> onMixed(project, code, imagePath));
            });
        } catch (Throwable e) {
            e.printStackTrace();
            activity.finishWithError();
        }
    }

    /**
     * code: 1 成功，2 内存不足，其他为失败
     */
    public void onMixed(Project project, int code, String imagePath) {
        // The page may have closed while mixing ran; in that case the result is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Code 2 ends the page at once; any other code except 1, or a null project, goes through
        // onTaskFailed with 6.
        if (code == 2) {
            activity.finishWithError();
            return;
        }
        if (code != 1 || project == null) {
            activity.onTaskFailed(6);
            return;
        }
        // The bar is filled to its maximum and both timers are cancelled, so neither one updates
        // the page any more.
        activity.binding.progressBar.setProgress(activity.binding.progressBar.getMax());
        if (activity.progressTimer != null) {
            activity.progressTimer.cancel();
        }
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        activity.isFinishingFlag = false;
        // LoadingTextUpdater shows the mixing title for any state outside 1 to 3, which includes
        // 11.
        activity.serverTask.taskState = 11;
        ZendaRaUploadActivity.reportLoadingTime(activity, activity.startTime);
        activity.project = project;
        boolean vip = BillingManager.hasVipAccess();
        // The purchase path requires mode 0, no VIP access and a registered launcher; if any of
        // these fails, the editor opens. Within the path, the guide comes first but only while it
        // has not been shown and an image was saved; otherwise an item with pro == 1 gets the
        // purchase page, and a free item falls through to the editor.
        if (EvviToManager.getInstance().getMode() == 0 && !vip && activity.resultLauncher != null) {
            if (!EvviToManager.getInstance().isGuideShown() && imagePath != null) {
                // RewardResultHandler clears this flag when the launched page returns.
                activity.hasEnteredPurchase = true;
                Intent intent = new Intent(activity, PurchaseGuideActivity.class);
                intent.putExtra("sourceFromType", 2);
                intent.putExtra("imagePath", imagePath);
                activity.resultLauncher.launch(intent);
                return;
            }
            if (activity.mixItem.pro == 1) {
                activity.hasEnteredPurchase = true;
                Intent intent = new Intent(activity, PurchaseActivity.class);
                intent.putExtra("sourceFromType", 2);
                activity.resultLauncher.launch(intent);
                return;
            }
        }
        ZendaRaUploadActivity.openLocalEditor(activity);
    }
}
