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
        String str = renmeTiaResultActivity.resultPath;
        // Path passed on: null when resultPath is null or the file is gone, the new PNG path on
        // success, and an empty string when anything throws.
        if (str != null) {
            try {
                if (new File(str).exists()) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(str);
                    Bitmap loadAssetBitmap = ImageUtils.loadAssetBitmap("share/fb_share_snapchat_bg.png");
                    Bitmap loadAssetBitmap2 = ImageUtils.loadAssetBitmap("share/fb_share_snapchat_text.png");
                    // When a bitmap is missing the original result path is passed on unchanged.
                    if (decodeFile != null && loadAssetBitmap2 != null && loadAssetBitmap != null) {
                        // The canvas takes the background asset's size. The result is scaled into
                        // 0,274 to 1242,1511, a 1242 by 1237 area, and the text into 240,60 to
                        // 992,203, a 752 by 143 area.
                        Bitmap createBitmap = Bitmap.createBitmap(loadAssetBitmap.getWidth(), loadAssetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        canvas.drawBitmap(loadAssetBitmap, 0.0f, 0.0f, (Paint) null);
                        // Each source bitmap is recycled right after it is drawn and is not
                        // touched again.
                        loadAssetBitmap.recycle();
                        canvas.drawBitmap(decodeFile, (Rect) null, new Rect(0, 274, 1242, 1511), (Paint) null);
                        decodeFile.recycle();
                        canvas.drawBitmap(loadAssetBitmap2, (Rect) null, new Rect(240, 60, 992, 203), (Paint) null);
                        loadAssetBitmap2.recycle();
                        String sharePath = ImageUtils.newImageName("") + ".png";
                        ImageUtils.saveBitmap(createBitmap, sharePath);
                        createBitmap.recycle();
                        str = sharePath;
                    }
                } else {
                    str = null;
                }
            } catch (Exception | Error e2) {
                e2.printStackTrace();
                str = "";
            }
        }
        ThreadUtil.runDelayedOnMain(new RenmeTiaResultLoader(renmeTiaResultActivity, str), 0L);
    }

    public SnapchatShareImageTask(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }
}
