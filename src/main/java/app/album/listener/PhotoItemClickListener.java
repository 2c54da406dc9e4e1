/*
 * Click listener bound to one photo cell that forwards its item and position to the adapter's
 * onSelectListener, and does nothing when no listener is set.
 */
package app.album.listener;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;

public final class PhotoItemClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter.PhotoViewHolder holder;
    public final FileItem item;
    /**
     * The adapter position captured when the cell was bound; for a celebs item at position 3, the
     * listener receives 2.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        BaseAdapter.OnItemClickListener listener = holder.adapter.onSelectListener;
        if (listener != null) {
            // celebs items sit one position after the header
            if (item.getType() == FileItem.MediaType.CELEBS) {
                position -= 1;
            }
            listener.onItemClick(position, item);
        }
    }

    public PhotoItemClickListener(AlbumPhotoAdapter.PhotoViewHolder holder, FileItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
