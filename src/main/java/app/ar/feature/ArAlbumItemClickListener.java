/*
 * Handles a tap on an album video and takes one of three paths. If the file is missing, it shows a
 * toast and drops the item from both the activity's list and the adapter. If the duration is too
 * long, it shows a message dialog. Otherwise it marks the shared edit state as an album video and
 * starts ArLoadingActivity with the file and the activity's effect mode.
 */
package app.ar.feature;

import android.content.Intent;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.ar.AlbumVideoAdapter;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.dialog.MessageDialog;
import app.manager.StatsLogger;
import app.util.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ArAlbumItemClickListener implements BaseAdapter.OnItemClickListener {
    public final ArAlbumActivity activity;

    public ArAlbumItemClickListener(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        FileItem fileItem = (FileItem) item;
        Objects.requireNonNull(activity);
        StatsLogger.logToonHubEvent("vnn滤镜相册导入页_点击视频", "2.5");
        if (!new File(fileItem.getFilePath()).exists()) {
            ToastUtil.showToast("File does not exist.");
            List<FileItem> list = activity.videoItems;
            if (list != null) {
                list.remove(fileItem);
            }
            AlbumVideoAdapter albumVideoAdapter = activity.videoAdapter;
            // List.remove matches by equals. The adapter's selection is cleared only when it is
            // the same instance, and the adapter is refreshed only when its dataList exists.
            if (albumVideoAdapter.dataList != null) {
                albumVideoAdapter.dataList.remove(fileItem);
                if (albumVideoAdapter.selectData == fileItem) {
                    albumVideoAdapter.selectData = null;
                }
                albumVideoAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // When getDuration() divided by 1000 is above 15, the too-long message is shown and a
        // failure event is logged, and the page stays open.
        if (fileItem.getDuration() / 1000 > 15) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.message = activity.getString(R.string.ar_video_too_long);
            messageDialog.show();
            StatsLogger.logToonHubEvent("vnn滤镜相册导入页_导入视频失败", "2.5");
            return;
        }
        StatsLogger.logToonHubEvent("vnn滤镜相册导入页_导入视频成功", "2.5");
        Objects.requireNonNull(ArEditStateTracker.getInstance());
        // These static flags are set before the loading screen starts so that later screens can
        // read the origin; ArSaveShareListener branches on fromAlbum.
        ArEditStateTracker.fromAlbum = true;
        ArEditStateTracker.isVideo = true;
        Intent intent = new Intent(activity, ArLoadingActivity.class);
        intent.putExtra("videoFile", fileItem);
        intent.putExtra("effectMode", activity.effectMode);
        activity.startActivity(intent);
    }
}
