/*
 * Handles a tap on an album grid item according to its media type. A camera tile logs stats,
 * chooses a cache file for the capture and requests the camera permission. Demo and celebrity
 * tiles open their own screens. A file that no longer exists is dropped from the activity's three
 * item lists and from the adapter, and any other file is opened by its path. The activity, item
 * and adapter position are captured at construction and read when run executes.
 */
package app.album.listener;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import d.m.a.util.PermissionHelper;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.ToastUtil;
import common.helper.BitmapToRawWriter;

import java.io.File;
import java.util.Objects;

public final class FileItemClickTask implements Runnable {
    public final AlbumActivity activity;
    public final FileItem item;
    public final int position;

    @Override
    public final void run() {
        AlbumActivity albumActivity = this.activity;
        FileItem fileItem = this.item;
        Objects.requireNonNull(albumActivity);
        if (fileItem.getType() == FileItem.MediaType.ICON_CAMERA) {
            StatsLogger.logEvent("导入页_相机", "1.0");
            // Template types 0, 1, 2 and 4 each log their own template event; any other type logs
            // none, and the general camera event above is logged either way.
            if (SelectedTemplate.instance.getType() == 0) {
                StatsLogger.logTemplateEvent("本地模板导入页_相机", "1.0");
            } else if (SelectedTemplate.instance.getType() == 1) {
                StatsLogger.logTemplateEvent("服务器模板导入页_相机", "1.0");
            } else if (SelectedTemplate.instance.getType() == 2) {
                StatsLogger.logTemplateEvent("组合型模板导入页_相机", "1.2");
            } else if (SelectedTemplate.instance.getType() == 4) {
                StatsLogger.logTemplateEvent("动态模板导入页_相机", "1.7");
            }
            // The capture file goes to the external cache when getExternalCacheDir returns a
            // directory, otherwise to the internal cache, under a hashed name built from
            // "camera-".
            if (albumActivity.getExternalCacheDir() == null) {
                albumActivity.cameraFile = new File(albumActivity.getCacheDir(), BitmapToRawWriter.hashName(BitmapToRawWriter.buildName("camera-")));
            } else {
                albumActivity.cameraFile = new File(albumActivity.getExternalCacheDir(), BitmapToRawWriter.hashName(BitmapToRawWriter.buildName("camera-")));
            }
            // The helper is stored on the activity so it stays reachable after this task returns,
            // and CameraPermissionListener receives the permission result.
            albumActivity.permissionHelper = new PermissionHelper(albumActivity, new CameraPermissionListener(albumActivity));
            albumActivity.permissionHelper.requestPermissions(new String[]{"android.permission.CAMERA"});
        } else if (fileItem.getType() == FileItem.MediaType.PICTURE_DEMO) {
            PictureDemoItem pictureDemoItem = (PictureDemoItem) fileItem;
            albumActivity.openPictureDemo();
        } else if (fileItem.getType() == FileItem.MediaType.CELEBS) {
            // Looks up the item through the adapter at the captured position instead of passing
            // fileItem.
            albumActivity.openCelebs(albumActivity.photoAdapter.getItem(position));
        } else if (!new File(fileItem.getFilePath()).exists()) {
            ToastUtil.showToast("File does not exist.");
            // Each list may be null, so each removal is guarded on its own, while the adapter
            // removal always runs.
            if (albumActivity.allItems != null) {
                albumActivity.allItems.remove(fileItem);
            }
            if (albumActivity.currentItems != null) {
                albumActivity.currentItems.remove(fileItem);
            }
            if (albumActivity.cachedItems != null) {
                albumActivity.cachedItems.remove(fileItem);
            }
            albumActivity.photoAdapter.removeItem(fileItem);
        } else {
            albumActivity.openFile(fileItem.getFilePath());
        }
    }

    public FileItemClickTask(
            AlbumActivity albumActivity,
            FileItem fileItem,
            int position) {
        this.activity = albumActivity;
        this.item = fileItem;
        this.position = position;
    }
}
