/*
 * Puts a new folder list into the album's tips popup. The same list becomes the popup's folders
 * field and its adapter data, so both refer to one object. A null tipsPopup makes this throw.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.album.listener.AlbumFolderPopup;

import java.util.List;

public final class FaceMixUpdateListRunnable implements Runnable {
    public final FaceMixAlbumView albumView;
    public final List list;

    @Override // java.lang.Runnable
    public final void run() {
        AlbumFolderPopup albumFolderPopup = albumView.tipsPopup;
        albumFolderPopup.folders = list;
        albumFolderPopup.adapter.setDataList(list);
    }

    public FaceMixUpdateListRunnable(FaceMixAlbumView faceMixAlbumView, List list) {
        this.albumView = faceMixAlbumView;
        this.list = list;
    }
}
