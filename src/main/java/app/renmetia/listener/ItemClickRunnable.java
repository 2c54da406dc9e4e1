/*
 * Acts on a tapped album item on the UI thread, by item type. The camera tile creates a new cache
 * file and requests camera permission. The celebs tile passes the adapter's item to pickCelebs. An
 * ordinary photo is selected if its file still exists. If the file is gone, the photo is removed
 * from each list the view keeps and from the adapter.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import d.m.a.util.PermissionHelper;
import app.util.ToastUtil;
import common.helper.BitmapToRawWriter;

import java.io.File;
import java.util.List;

public final class ItemClickRunnable implements Runnable {
    public final FaceMixAlbumView albumView;
    public final FileItem item;
    public final int position;

    @Override
    public final void run() {
        FaceMixAlbumView view = this.albumView;
        if (item.getType() == FileItem.MediaType.ICON_CAMERA) {
            // The file in the external cache directory, named from a "camera-" prefix, is assigned
            // before permission is asked, because CameraPermissionCallback hands view.cameraFile
            // to the camera as its output.
            view.cameraFile = new File(view.activity.getExternalCacheDir(),
                    BitmapToRawWriter.buildFileName(BitmapToRawWriter.startBuilder("camera-")));
            (view.permissionHelper = new PermissionHelper(view.activity, new CameraPermissionCallback(view)))
                    .requestPermissions(new String[]{"android.permission.CAMERA"});
        } else if (item.getType() == FileItem.MediaType.CELEBS) {
            // Uses the adapter's item at the stored position, not the item field.
            view.pickCelebs(view.photoAdapter.getItemAt(this.position));
        } else if (!new File(item.getFilePath()).exists()) {
            ToastUtil.show("File does not exist.");
            // Each list is checked for null separately, since any of them may be null.
            List<FileItem> allFileItems = view.allFileItems;
            if (allFileItems != null) {
                allFileItems.remove(item);
            }
            List<FileItem> folderFileItems = view.folderFileItems;
            if (folderFileItems != null) {
                folderFileItems.remove(item);
            }
            List<FileItem> refreshedFileItems = view.refreshedFileItems;
            if (refreshedFileItems != null) {
                refreshedFileItems.remove(item);
            }
            view.photoAdapter.removeItem(item);
        } else {
            view.selectPhoto(item.getFilePath());
        }
    }

    public ItemClickRunnable(FaceMixAlbumView albumView, FileItem item, int position) {
        this.albumView = albumView;
        this.item = item;
        this.position = position;
    }
}
