/*
 * Handles a tap on a background item in the picker. The row is refreshed first, and taps are then
 * ignored while a download is in progress. A failed item has its download restarted, and any other
 * item becomes the adapter's selection and is reported to the select listener.
 */
package cartoon.editserve.listener.background;

import android.view.View;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundAdapter;

import common.helper.BitmapToRawWriter;
import core.data.BackgroundPaths;

import java.util.Objects;

import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.bgres.BgResItem;

public final class BackgroundItemClickListener implements View.OnClickListener {
    public final EditServerBackgroundAdapter.ItemCallback callback;
    public final BgResItem bgItem;
    public final int position;

    @Override
    public final void onClick(View view) {
        callback.updateItem(bgItem);
        DownloadState downloadState = bgItem.downloadState;
        DownloadState ingState = DownloadState.ING;
        if (downloadState != ingState) {
            if (downloadState == DownloadState.FAIL) {
                // Retry the download from the source matching the background type.
                BackgroundPaths paths = BackgroundPaths.instance;
                // Each of types 0 to 3 picks its own remote and local path. Type 0 uses the
                // cartoon group helpers, while types 1, 2 and 3 prefix the item name with the
                // gradient, pattern or texture folder. Any other type leaves both paths empty.
                int bgType = bgItem.bgType;
                String url = "";
                String localPath;
                if (bgType != 0) {
                    if (bgType != 1) {
                        if (bgType != 2) {
                            if (bgType != 3) {
                                localPath = "";
                            } else {
                                Objects.requireNonNull(paths);
                                url = BitmapToRawWriter.concat(new StringBuilder().append("aicutout/texture/"), bgItem.name);
                                localPath = paths.getTextureLocalPath(bgItem);
                            }
                        } else {
                            Objects.requireNonNull(paths);
                            url = BitmapToRawWriter.concat(new StringBuilder().append("aicutout/pattern/"), bgItem.name);
                            localPath = paths.getPatternLocalPath(bgItem);
                        }
                    } else {
                        Objects.requireNonNull(paths);
                        url = BitmapToRawWriter.concat(new StringBuilder().append("aicutout/gradient/"), bgItem.name);
                        localPath = paths.getGradientLocalPath(bgItem);
                    }
                } else {
                    url = CartoonGroup.getBackgroundUrl(bgItem.name);
                    localPath = CartoonGroup.getBackgroundLocalPath(bgItem.name);
                }
                // The item is marked in progress and redrawn before the download starts, so
                // further taps on it fall into the ignored branch until the callback records
                // success or failure.
                bgItem.downloadState = ingState;
                callback.updateItem(bgItem);
                DownloadHelper.getInstance().download(bgItem.name, url, localPath, new BackgroundDownloadCallback(callback, bgItem));
            } else {
                EditServerBackgroundAdapter adapter = callback.adapter;
                // The old index is read before it is overwritten, so both the previously selected
                // row and the new one are redrawn. Tapping the row that is already selected
                // redraws that row twice.
                int previousIndex = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.selectData = bgItem;
                adapter.notifyItemChanged(previousIndex);
                callback.adapter.notifyItemChanged(position);
                // The select listener is optional; without one the selection still changes on
                // screen but nothing else is told.
                BaseAdapter.OnItemClickListener onSelectListener = callback.adapter.onSelectListener;
                if (onSelectListener != null) {
                    onSelectListener.onItemClick(position, bgItem);
                }
            }
        }
    }

    public BackgroundItemClickListener(EditServerBackgroundAdapter.ItemCallback callback, BgResItem bgItem, int position) {
        this.callback = callback;
        this.bgItem = bgItem;
        this.position = position;
    }
}
