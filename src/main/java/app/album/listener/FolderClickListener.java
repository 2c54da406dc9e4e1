/*
 * Selects a folder in the folder list. When the tapped folder differs from the current selection,
 * it records the folder, shows this row's check mark, redraws the previously selected row,
 * notifies onSelectListener and logs a stats event.
 */
package app.album.listener;

import android.view.View;

import app.manager.StatsLogger;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.album.AlbumFolderAdapter;

public final class FolderClickListener implements android.view.View.OnClickListener {
    public final AlbumFolderAdapter.FolderHolder adapter;
    public final LocalAlbumFolder folder;
    public final int position;

    @Override
    public final void onClick(View view) {
        int selectIndex;
        // The comparison is by reference, so tapping the folder that is already selected does
        // nothing.
        if (adapter.outer.selectData != this.folder) {
            // The old index is read before setSelectData so that notifyItemChanged redraws the row
            // losing its check mark.
            selectIndex = adapter.outer.getSelectIndex();
            adapter.outer.setSelectData(this.folder);
            adapter.wrapper.checkMark.setVisibility(View.VISIBLE);
            adapter.outer.notifyItemChanged(selectIndex);
            if (adapter.outer.onSelectListener != null) {
                adapter.outer.onSelectListener.onItemClick(this.position, this.folder);
            }
            StatsLogger.logEvent("导入页_切换相册", "1.0");
        }
    }

    public FolderClickListener(
            AlbumFolderAdapter.FolderHolder folderHolder,
            LocalAlbumFolder localAlbumFolder,
            int position) {
        this.adapter = folderHolder;
        this.folder = localAlbumFolder;
        this.position = position;
    }
}
