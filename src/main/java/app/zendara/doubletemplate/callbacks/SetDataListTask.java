/*
 * Gives a folder list to the activity's album folder popup. It stores the reference in the popup's
 * folders field and passes the same list to the popup adapter's setDataList.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.album.listener.AlbumFolderPopup;

import java.util.List;

public final class SetDataListTask implements Runnable {

    public final DoubleAlbumActivity activity;
    public final List list;

    public SetDataListTask(DoubleAlbumActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        DoubleAlbumActivity act = activity;
        AlbumFolderPopup folderPopup = act.folderPopup;
        folderPopup.folders = list;
        folderPopup.adapter.setDataList(list);
    }
}
