/*
 * Builds a share image for the result screen. It draws the saved result and a text strip over a
 * background asset, saves the composite as a new PNG, and always posts a path on to the main
 * thread. That path is the new image, the unchanged result path, null, or an empty string,
 * depending on how far the work got.
 */
package app.renmetia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.io.File;

/**
 * Background task that combines the result image with two asset bitmaps, then passes a path to
 * RenmeTiaResultLoader on the main thread.
 */
public final class SnapchatShareImageTask implements Runnable {
    public final RenmeTiaResultActivity activity;

    @Override
    public final void run() {
        RenmeTiaResultActivity renmeTiaResultActivity = activity;
        String path = renmeTiaResultActivity.resultPath;
        // A null resultPath skips all work, and null is posted.
        if (path != null) {
            try {
                if (new File(path).exists()) {
                    Bitmap resultBitmap = BitmapFactory.decodeFile(path);
                    Bitmap bgBitmap = ImageUtils.loadAssetBitmap("share/fb_share_snapchat_bg.png");
                    Bitmap textBitmap = ImageUtils.loadAssetBitmap("share/fb_share_snapchat_text.png");
                    // When a bitmap is missing the original result path is passed on unchanged.
                    if (resultBitmap != null && textBitmap != null && bgBitmap != null) {
                        // The output has the background's dimensions, and the rectangles below are
                        // fixed pixel boxes inside it.
                        Bitmap shareBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(shareBitmap);
                        canvas.drawBitmap(bgBitmap, 0.0f, 0.0f, (Paint) null);
                        bgBitmap.recycle();
                        // A null source rect draws the whole bitmap scaled into the box: 1242 by
                        // 1237 pixels for the result here, and 752 by 143 for the text below.
                        canvas.drawBitmap(resultBitmap, (Rect) null, new Rect(0, 274, 1242, 1511), (Paint) null);
                        resultBitmap.recycle();
                        canvas.drawBitmap(textBitmap, (Rect) null, new Rect(240, 60, 992, 203), (Paint) null);
                        textBitmap.recycle();
                        String sharePath = ImageUtils.newImageName("") + ".png";
                        ImageUtils.saveBitmap(shareBitmap, sharePath);
                        shareBitmap.recycle();
                        path = sharePath;
                    }
                } else {
                    // A path whose file no longer exists is posted as null.
                    path = null;
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
                path = "";
            }
        }
        ThreadUtil.runDelayedOnMain(new RenmeTiaResultLoader(renmeTiaResultActivity, path), 0L);
    }

    public SnapchatShareImageTask(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }
}
