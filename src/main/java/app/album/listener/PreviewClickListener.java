/*
 * Opens a full-screen preview of a photo when its item is clicked. For celebs items, Glide loads
 * the file as a bitmap into a CoverImageTarget built from the view holder. For other items, the
 * file is decoded directly into a new BannerView with a black background, which is then shown. In
 * both cases the adapter's optional afterPreview hook runs and a preview event is logged.
 */
package app.album.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import app.dialog.BannerView;

import app.edit.util.ImageUtils;
import app.manager.StatsLogger;

import java.util.Objects;

public final class PreviewClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter.PhotoViewHolder listener;
    public final FileItem item;

    public PreviewClickListener(AlbumPhotoAdapter.PhotoViewHolder photoViewHolder, FileItem fileItem) {
        this.listener = photoViewHolder;
        this.item = fileItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileItem fileItem = this.item;
        Objects.requireNonNull(listener);
        if (fileItem.getType() == FileItem.MediaType.CELEBS) {
            RequestBuilder<Bitmap> load = Glide.with(view).asBitmap().load(fileItem.getFilePath());
            load.into(new CoverImageTarget(listener));
        } else {
            BannerView bannerView = new BannerView(listener.adapter.context);
            String filePath = fileItem.getFilePath();
            // A bitmap the new BannerView already owns is recycled before it is replaced, so its
            // memory is released.
            if (bannerView.ownsBitmap) {
                ImageUtils.recycleBitmap(bannerView.bitmap);
            }
            bannerView.bitmap = ImageUtils.loadBitmap(filePath, 1920.0f);
            bannerView.backgroundColor = Color.BLACK;
            bannerView.show();
        }
        // For celebs items this hook runs before the Glide load finishes, because into() only
        // starts the request.
        Runnable runnable = listener.adapter.afterPreview;
        if (runnable != null) {
            runnable.run();
        }
        StatsLogger.logToonHubEvent("导入页_预览", "1.0");
    }
}
