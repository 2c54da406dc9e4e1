/*
 * Turns a tapped recent celebrity config into a FileItem of type CELEBS, built from the config's
 * thumbnail CDN URL and id, and forwards it with the same position to the outer adapter's
 * onSelectListener.
 */
package app.album.listener;

import app.manager.StatsLogger;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.Objects;

public final class CelebsSelectListener implements BaseAdapter.OnItemClickListener {
    public final AlbumPhotoAdapter.CelebsHolder holder;

    @Override
    public final void onItemClick(int position, Object item) {
        CelebsImageConfig celebsImageConfig = (CelebsImageConfig) item;
        Objects.requireNonNull(holder);
        StatsLogger.logEvent("导入页_名人_点击最近搜索", "1.8");
        // With no selection listener the tap is only logged and no FileItem is built.
        if (holder.outer.onSelectListener != null) {
            FileItem fileItem = new FileItem(celebsImageConfig.getThumbnailCdnUrl(), "", "", FileItem.MediaType.CELEBS);
            // The id is copied onto the item so the receiver gets the celebrity's id along with
            // the thumbnail URL.
            fileItem.setId(celebsImageConfig.id);
            holder.outer.onSelectListener.onItemClick(position, fileItem);
        }
    }

    public CelebsSelectListener(AlbumPhotoAdapter.CelebsHolder celebsHolder) {
        this.holder = celebsHolder;
    }
}
