/*
 * Select listener for the model album adapter: a non-null photo becomes the dialog's selected
 * photo, after updateSelectState is told whether a user photo has been loaded. Null data is
 * ignored.
 */
package app.evvito.ui.dialog;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.dialog.EvviToModelAlbumDialog;
import com.calvinia.cartoon.feature.base.BaseAdapter;

/**
 * 相当于
 * (position, data) -> {
 *             if (data != null) {
 *                 updateSelectState(newPhoto != null, false);
 *                 selectedPhoto = data;
 *             }
 *         }
 */
public final class ModelAlbumSelectListener implements BaseAdapter.OnItemClickListener {
    public final EvviToModelAlbumDialog dialog;

    @Override
    public final void onItemClick(int position, Object data) {
        EvviToPhoto photo = (EvviToPhoto) data;
        if (photo != null) {
            // updateSelectState runs before selectedPhoto changes and gets false as its second
            // argument, unlike the load path, which passes true.
            dialog.updateSelectState(dialog.newPhoto != null, false);
            dialog.selectedPhoto = photo;
        }
    }
    public ModelAlbumSelectListener(EvviToModelAlbumDialog evviToModelAlbumDialog) {
        this.dialog = evviToModelAlbumDialog;
    }
}
