/*
 * Carries a folder list captured at construction and, when run, passes it to the album view's
 * popup.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import java.util.List;

/**
 * Hands the album folders to the folder popup, on the UI thread.
 */
public final class ShowFoldersRunnable implements Runnable {
    public final FaceMixAlbumView albumView;
    public final List<LocalAlbumFolder> folders;

    public ShowFoldersRunnable(FaceMixAlbumView albumView, List<LocalAlbumFolder> folders) {
        this.albumView = albumView;
        this.folders = folders;
    }

    @Override
    public final void run() {
        // When the view has no popup yet, the folders are dropped and nothing else happens.
        if (albumView.tipsPopup != null) {
            albumView.tipsPopup.setFolders(folders);
        }
    }
}
