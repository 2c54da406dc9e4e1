/*
 * Gives the keyword popup a new folder list: the same items object is stored in the popup's
 * folders field and passed to its adapter's setDataList.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import java.util.List;

import app.album.listener.AlbumFolderPopup;

public final class AlbumListUpdateRunnable implements Runnable {
    public final EvviToAlbumActivity activity;
    /**
     * Raw List; its element type is not checked here and is whatever the adapter accepts.
     */
    public final List items;

    @Override
    public final void run() {
        AlbumFolderPopup albumFolderPopup = activity.keywordPopup;
        albumFolderPopup.folders = items;
        albumFolderPopup.adapter.setDataList(items);
    }

    public AlbumListUpdateRunnable(EvviToAlbumActivity evviToAlbumActivity, List list) {
        this.activity = evviToAlbumActivity;
        this.items = list;
    }
}
