/*
 * Click handler for a video item in the album adapter. It opens a VideoPreviewDialog on the item's
 * file path, then runs the adapter's previewCallback if one is set.
 */
package app.ar.feature;

import android.app.Activity;
import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.ar.AlbumVideoAdapter;

import app.ar.feature.preview.VideoPreviewDialog;

import java.util.Objects;

public final class AlbumVideoClickListener implements View.OnClickListener {
    public final AlbumVideoAdapter.ViewHolder owner;
    public final FileItem fileItem;

    public AlbumVideoClickListener(AlbumVideoAdapter.ViewHolder owner, FileItem fileItem) {
        this.owner = owner;
        this.fileItem = fileItem;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(owner);
        // The cast needs the adapter's context to be an Activity; any other context throws
        // ClassCastException before the callback runs.
        new VideoPreviewDialog((Activity) owner.adapter.context, fileItem.getFilePath()).show();
        Runnable runnable = owner.adapter.previewCallback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
