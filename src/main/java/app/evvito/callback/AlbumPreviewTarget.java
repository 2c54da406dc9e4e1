/*
 * Glide target for the album preview bitmap. While the activity is alive it sizes the preview box
 * from the bitmap's aspect ratio, shows the bitmap and posts AlbumPreviewLayoutRunnable. For face
 * type 1 only, it then checks for a stored model preview file at the config manager's preview
 * path. If there is none, it starts a download built from the config, with an EvviToImageHolder as
 * the last argument. Every lookup failure returns silently.
 */
package app.evvito.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToConfig;

import app.util.DisplayUtil;
import app.common.download.DownloadHelper;
import app.util.RemoteUrls;
import java.io.File;

public class AlbumPreviewTarget extends CustomTarget<Bitmap> {
    public final EvviToAlbumActivity activity;

    public AlbumPreviewTarget(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.binding.previewContainer.getLayoutParams();
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            int screenWidth = DisplayUtil.getScreenWidth();
            int leftMargin = marginLayoutParams.leftMargin;
            // Example: screen width 1080, leftMargin 40, bitmap 1200×1600 gives ratio 0.75 and
            // height 1000 / 0.75 = 1333.3, stored as 1333 since the cast truncates.
            marginLayoutParams.height = (int) ((screenWidth - (leftMargin * 2)) / ratio);
            this.activity.binding.previewContainer.setLayoutParams(marginLayoutParams);
            this.activity.binding.previewImage.setImageBitmap(bitmap);
            activity.binding.listContainer.post(new AlbumPreviewLayoutRunnable(activity));
            EvviToAlbumActivity evviToAlbumActivity2 = this.activity;
            // Any face type other than 1 stops after showing the bitmap.
            if (evviToAlbumActivity2.faceType == 1) {
                EvviToConfigManager configManager = EvviToConfigManager.INSTANCE;
                String previewPath = configManager.getPreviewPath();
                // Download the model preview only when it is not stored locally yet.
                if (previewPath == null || !new File(previewPath).exists()) {
                    EvviToConfig config = configManager.getConfig();
                    // No config, or an empty or null modelAlbumPreview name, means there is
                    // nothing to fetch.
                    if (config == null || TextUtils.isEmpty(config.modelAlbumPreview)) {
                        return;
                    }
                    // The URL is built from a fixed "evvito/album/preview/" path plus the model
                    // name.
                    String url = RemoteUrls.buildUrl("evvito/album/preview/" + config.modelAlbumPreview);
                    // Rejects a null result and anything not starting with "http"; both http and
                    // https URLs pass.
                    if (url == null || !url.startsWith("http")) {
                        return;
                    }
                    // The model name, the URL and the same previewPath that was checked above are
                    // handed to the shared DownloadHelper, with a holder built from this activity
                    // and that path.
                    DownloadHelper.getInstance().download(config.modelAlbumPreview, url, previewPath, new EvviToImageHolder(evviToAlbumActivity2, previewPath));
                }
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
