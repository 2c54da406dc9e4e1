/*
 * Acts on a picked album item according to its media type. A camera icon creates a cache file and
 * asks for the camera permission. A celebs item passes the adapter's config at the same position
 * to handleCelebsImage. Any other item is checked on disk and then either opened for face
 * recognition or removed from the lists and the adapter.
 */
package app.evvito.callback;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import d.m.a.util.PermissionHelper;
import app.util.ToastUtil;

import common.helper.BitmapToRawWriter;

import java.io.File;
import java.util.Objects;

public final class AlbumItemTask implements Runnable {
    public final EvviToAlbumActivity activity;
    public final FileItem fileItem;
    public final int position;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (fileItem.getType() == FileItem.MediaType.ICON_CAMERA) {

            File dir = activity.getExternalCacheDir();
            String name = BitmapToRawWriter.toFileName(BitmapToRawWriter.startBuilder("camera-"));

            File file = new File(dir, name);
            // Stored on the activity before the permission request, because
            // CameraPermissionCallback reads cameraFile to build the capture URI once the result
            // arrives.
            activity.cameraFile = file;
            activity.permissionHelper = new PermissionHelper(activity, new CameraPermissionCallback(activity));
            activity.permissionHelper.requestPermissions(new String[]{"android.permission.CAMERA"});
        } else {
            if (fileItem.getType() == FileItem.MediaType.CELEBS) {

                // Relies on the adapter item at this click position being the celebs config for
                // the tapped row.
                CelebsImageConfig config = activity.photoAdapter.getItem(position);
                activity.handleCelebsImage(config);
            } else {
                File file = new File(fileItem.getFilePath());
                if (!file.exists()) {

                    // The file is gone from the device: drop it from every list
                    ToastUtil.showToast("File does not exist.");
                    // Each list may be null, so each removal is guarded; the adapter is updated
                    // after the lists.
                    if (activity.allFiles != null) activity.allFiles.remove(fileItem);
                    if (activity.modelFiles != null) activity.modelFiles.remove(fileItem);
                    if (activity.faceFiles != null) activity.faceFiles.remove(fileItem);

                    activity.photoAdapter.removeItem(fileItem);
                } else {

                    activity.openFaceRecognition(fileItem.getFilePath());
                }
            }
        }
    }

    public AlbumItemTask(EvviToAlbumActivity activity, FileItem fileItem, int position) {
        this.activity = activity;
        this.fileItem = fileItem;
        this.position = position;
    }
}
