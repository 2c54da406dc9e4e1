/*
 * Handles a tap on a photo in the album grid and logs it. If the file is gone from disk, it shows
 * a toast and drops the item from both the activity's list and the adapter. Otherwise it hands the
 * path to AlbumLoadTask on the background executor.
 */
package app.ar.feature;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.manager.StatsLogger;
import app.util.ThreadUtil;
import app.util.ToastUtil;

import java.io.File;
import java.util.List;

public final class FileItemSelectListener implements BaseAdapter.OnItemClickListener {
    public final ArAlbumActivity activity;

    public FileItemSelectListener(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // item must be a non-null FileItem; unlike the folder listeners, there is no null check
        // here.
        FileItem fileItem = (FileItem) item;
        StatsLogger.logEvent("vnn滤镜相册导入页_点击照片", "2.5");
        if (!new File(fileItem.getFilePath()).exists()) {
            ToastUtil.showToast("File does not exist.");
            List<FileItem> list = activity.photoItems;
            if (list != null) {
                list.remove(fileItem);
            }
            activity.photoAdapter.removeItem(fileItem);
            return;
        }
        ThreadUtil.executor.execute(new AlbumLoadTask(activity, fileItem.getFilePath()));
    }
}
