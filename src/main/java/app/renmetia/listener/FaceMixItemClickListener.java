package app.renmetia.listener;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.FileCache;

public final class FaceMixItemClickListener implements BaseAdapter.OnItemClickListener {
    public final FaceMixAlbumView albumView;

    @Override // com.calvinia.cartoon.feature.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(int position, Object item) {
        // An open folder panel is closed first, so the click is not handled behind it.
        if (this.albumView.binding.folderPanel.isOpen()) {
            this.albumView.binding.folderPanel.close();
        }
        // item must be a FileItem, or this cast throws; the item and its position go to async work.
        FileCache.runAsync(new ItemPermissionCallback(this.albumView, (FileItem) item, position));
    }

    public FaceMixItemClickListener(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }
}
