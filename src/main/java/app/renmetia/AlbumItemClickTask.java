/*
 * Runs when an album item is tapped and picks one outcome, checked in this order. A non-VIP user
 * whose face quota is used up goes to the purchase page. The camera icon starts a camera capture,
 * and celeb items open the sample flow. Any other item opens face recognition on its file. If that
 * file is gone from disk, the item is dropped from every list that holds it and from the adapter
 * instead.
 */
package app.renmetia;

import android.Manifest;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.manager.BillingManager;
import d.m.a.util.PermissionHelper;
import app.util.ToastUtil;
import app.prefs.PrefsManager;
import common.text.StringConcat;

import java.io.File;

public final class AlbumItemClickTask implements Runnable {

    public final RenmeTiaAlbumActivity activity;
    public final FileItem file;
    /**
     * Adapter position, used only to look up the celeb sample config.
     */
    public final int position;

    public AlbumItemClickTask(RenmeTiaAlbumActivity activity, FileItem file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public void run() {
        // 非会员且已用次数不少于可用次数时进入购买页
        if (!BillingManager.hasVipAccess() && PrefsManager.getInstance().getSpUtil().preferences.getInt("customFaceTime", 0)
                >= PrefsManager.getInstance().getSpUtil().preferences.getInt("canUseFaceTime", 0)) {
            // Both counters default to 0, so a non-VIP user with neither value stored gets 0 >= 0
            // and lands here; with 2 used of 3 allowed, the tap goes on to the item.
            PurchaseActivity.start(activity, 38, "");
        } else{
            /* Open camera if Icon clicked */
            if (file.getType() == FileItem.MediaType.ICON_CAMERA) {
                activity.cameraFile = new File(activity.getExternalCacheDir(), StringConcat.build(StringConcat.builder("camera-")));
                // The helper is kept on the activity, and RenmeTiaCameraCallback receives the
                // outcome of the CAMERA request.
                activity.permissionHelper = new PermissionHelper(activity, new RenmeTiaCameraCallback(activity));
                activity.permissionHelper.requestPermissions(new String[]{
                        Manifest.permission.CAMERA
                });
                return;
            }

            /* 处理celeb类型样片 */
            if (file.getType() == FileItem.MediaType.CELEBS) {
                activity.openCelebsImage(activity.photoAdapter.getCelebsConfig(position));
                return;
            }

            // This local shadows the field: from here "file" is the file on disk and "this.file"
            // is the album item.
            File file = new File(this.file.getFilePath());
            if (!file.exists()) {
                ToastUtil.showToast("File does not exist.");
                /* Remove missing item */

                if (activity.defaultFiles != null) {
                    activity.defaultFiles.remove(this.file);
                }
                if (activity.recentFiles != null) {
                    activity.recentFiles.remove(this.file);
                }

                if (activity.faceFiles != null) {
                    activity.faceFiles.remove(this.file);
                }
                activity.photoAdapter.removeFile(this.file);
                return;
            }
            // Only reached when the file exists on disk.
            activity.openFaceRecognition(this.file.getFilePath());

        }
    }

}
