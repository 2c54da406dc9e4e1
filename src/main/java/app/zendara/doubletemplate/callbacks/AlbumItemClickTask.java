/*
 * Handles a tap on one album item, choosing the action by the item's media type. The camera tile
 * prepares an output file and requests camera permission. A celebs tile opens the celebrity config
 * at this position. A file that no longer exists is dropped from every list, and an existing file
 * is logged and opened.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;
import app.util.ToastUtil;
import common.helper.BitmapToRawWriter;

import java.io.File;
import java.util.List;

public final class AlbumItemClickTask implements Runnable {

    public final DoubleAlbumActivity activity;

    public final FileItem item;

    public final int position;

    @Override
    public final void run() {
        DoubleAlbumActivity albumActivity = this.activity;
        FileItem fileItem = this.item;
        if (fileItem.getType() == FileItem.MediaType.ICON_CAMERA) {
            CameraLogTask cameraLogTask = new CameraLogTask(albumActivity);
            // The camera log runs only when the screen was opened with a log source, though the
            // task object is built either way.
            if (albumActivity.logSource != null) {
                cameraLogTask.run();
            }
            // The output file must be set before the permission request, because
            // CameraPermissionListener reads activity.cameraFile once permission is granted.
            albumActivity.cameraFile = new File(albumActivity.getExternalCacheDir(), BitmapToRawWriter.toFileName(BitmapToRawWriter.toCacheName("camera-")));
            albumActivity.permissionHelper = new PermissionHelper(albumActivity, new CameraPermissionListener(albumActivity));
            PermissionHelper permissionHelper = albumActivity.permissionHelper;
            permissionHelper.requestPermissions(new String[]{"android.permission.CAMERA"});
        } else if (fileItem.getType() == FileItem.MediaType.CELEBS) {
            // The position is the adapter position, so getCelebsConfig reads the config of the
            // tile that was tapped.
            albumActivity.showCelebs(albumActivity.albumAdapter.getCelebsConfig(position));
        } else if (!new File(fileItem.getFilePath()).exists()) {
            ToastUtil.showToast("File does not exist.");
            List<FileItem> fileItems = albumActivity.fileItems;
            if (fileItems != null) {
                fileItems.remove(fileItem);
            }
            List<FileItem> filteredItems = albumActivity.filteredItems;
            if (filteredItems != null) {
                filteredItems.remove(fileItem);
            }
            List<FileItem> shownItems = albumActivity.shownItems;
            if (shownItems != null) {
                shownItems.remove(fileItem);
            }
            albumActivity.albumAdapter.removeItem(fileItem);
        } else {
            // The stats event is sent only when a log source is set, but the file is opened in
            // both cases.
            if (albumActivity.logSource != null) {
                StatsLogger.logTemplateEvent("双人模板导入页2_点击图片", "2.2");
            }
            albumActivity.openFile(fileItem.getFilePath());
        }
    }

    public AlbumItemClickTask(DoubleAlbumActivity activity, FileItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }
}
