/*
 * Click handler that reports a video item selection. It passes the captured position and FileItem
 * to the adapter's onSelectListener and does nothing when no listener is set.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.ar.AlbumVideoAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;

public final class AlbumVideoPositionClickListener implements View.OnClickListener {
    public final AlbumVideoAdapter.ViewHolder owner;
    /**
     * This is fixed at construction, and the listener never re-reads the holder's position when
     * the click happens.
     */
    public final int position;
    public final FileItem fileItem;

    public AlbumVideoPositionClickListener(AlbumVideoAdapter.ViewHolder owner, int position, FileItem fileItem) {
        this.owner = owner;
        this.position = position;
        this.fileItem = fileItem;
    }

    @Override
    public final void onClick(View view) {
        BaseAdapter.OnItemClickListener itemClickListener = owner.adapter.onSelectListener;
        if (itemClickListener != null) {
            itemClickListener.onSelect(position, fileItem);
        }
    }
}
