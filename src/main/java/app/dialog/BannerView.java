package app.dialog;

import android.content.Context;

import app.edit.util.ImageUtils;
import app.main.core.dialog.LoadingDialog4;

/**
 * Full-screen preview of one album picture (a tap closes it). ownsBitmap says the preview made
 * the bitmap itself, so it recycles it when it closes; a bitmap lent by an image loader is left
 * alone.
 */
public class BannerView extends LoadingDialog4 {
    public boolean ownsBitmap = true;

    public BannerView(Context context) {
        super(context);
    }

    @Override
    public void show() {
        autoRecycle = ownsBitmap;
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ownsBitmap && bitmap != null) {
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
            ImageUtils.recycleBitmap(bitmap);
            bitmap = null;
        }
    }
}
