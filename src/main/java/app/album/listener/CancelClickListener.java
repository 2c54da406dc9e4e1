/*
 * Handles a tap on the preview holder's close control by logging a stats event, switching the
 * outer adapter to mode 1 and then running its onDismiss callback if one is set.
 */
package app.album.listener;

import android.view.View;

import app.manager.StatsLogger;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import java.util.Objects;

public final class CancelClickListener implements android.view.View.OnClickListener {
    public final AlbumPhotoAdapter.PreviewHolder holder;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        StatsLogger.logEvent("导入页_展示结果_叉号按钮", "1.8");
        // The mode changes first, so onDismiss already sees the adapter in mode 1.
        holder.outer.setMode(1);
        if (holder.outer.onDismiss != null) {
            holder.outer.onDismiss.run();
        }
    }

    public CancelClickListener(AlbumPhotoAdapter.PreviewHolder previewHolder) {
        this.holder = previewHolder;
    }
}
