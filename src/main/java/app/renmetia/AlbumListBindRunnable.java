/*
 * Gives a folder list to the activity's folder popup, storing it as the popup's folders and
 * passing the same list object to the popup adapter, so both refer to one list.
 */
package app.renmetia;

import app.album.listener.AlbumFolderPopup;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import java.util.List;

public final class AlbumListBindRunnable implements Runnable {
    public final RenmeTiaAlbumActivity activity;
    public final List list;

    public AlbumListBindRunnable(RenmeTiaAlbumActivity renmeTiaAlbumActivity, List list) {
        this.activity = renmeTiaAlbumActivity;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlbumFolderPopup albumFolderPopup = activity.folderPopup;
        albumFolderPopup.folders = list;
        albumFolderPopup.adapter.setDataList(list);
    }
}
