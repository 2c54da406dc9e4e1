/*
 * Builds the result picture on a 720x1080 canvas: the downloaded background stretched over it, or
 * the type's colour when there is none. The server result is scaled into the upper middle, the
 * type picture is placed in the lower right, and the canvas is saved as a file.
 * DownloadResultCallback calls onCallback with whether the background download succeeded, and
 * onCallback runs compose and hands the path, or null, to callback.
 */
package app.personality.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calvinia.cartoon.App;

import app.ads.Callback;
import app.edit.util.ImageUtils;
import app.personality.PhotoCallback;
import app.personality.PersonalityState;

import java.io.File;

/**
 * 合成结果图：背景（没有时用类型色）上放服务器结果，右下角放类型图。
 * callback gets the saved path, or null when nothing could be made.
 */
public class ServerResultTask {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1080;

    public final String backgroundPath;
    public final String resultPath;
    public final String modelPath;
    public final Callback callback;

    public ServerResultTask(String backgroundPath, String resultPath, String modelPath, Callback callback) {
        this.backgroundPath = backgroundPath;
        this.resultPath = resultPath;
        this.modelPath = modelPath;
        this.callback = callback;
    }

    /** hasBackground: whether backgroundPath holds the downloaded background. */
    @SuppressWarnings("unchecked")
    public void onCallback(boolean hasBackground) {
        String out = null;
        try {
            // Any failure in decoding, drawing or saving is caught, so callback is called exactly
            // once per onCallback.
            out = compose(hasBackground);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        callback.onCallback(out);
    }

    public String compose(boolean hasBackground) {
        Bitmap result = resultPath == null ? null : BitmapFactory.decodeFile(resultPath);
        // Without the server result there is nothing to show, so null is returned before the
        // canvas is allocated.
        if (result == null) {
            return null;
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // decodeFile can still return null after a successful download, and then the colour fill
        // below is used.
        Bitmap background = hasBackground ? BitmapFactory.decodeFile(backgroundPath) : null;
        if (background != null) {
            // A null source rect draws the whole background, stretched to the full canvas without
            // keeping its aspect.
            canvas.drawBitmap(background, null, new Rect(0, 0, WIDTH, HEIGHT), paint);
            background.recycle();
        } else {
            int type = PersonalityState.getInstance().typeIndex;
            canvas.drawColor(PhotoCallback.TYPE_COLORS[Math.floorMod(type, PhotoCallback.TYPE_COLORS.length)]);
        }
        // 结果居中放在上部 80% 宽度内
        float side = WIDTH * 0.8f;
        // Fits the result in a 576x576 box, keeping its aspect: a 1000x500 result gets scale
        // 0.576, so it is 576x288 with left at 72.
        float scale = Math.min(side / result.getWidth(), side / result.getHeight());
        float w = result.getWidth() * scale;
        float h = result.getHeight() * scale;
        float left = (WIDTH - w) / 2f;
        // The top edge sits at 12% of the height, 129.6 px.
        float top = HEIGHT * 0.12f;
        canvas.drawBitmap(result, null, new RectF(left, top, left + w, top + h), paint);
        result.recycle();
        Bitmap model = modelPath == null ? null : BitmapFactory.decodeFile(modelPath);
        if (model != null) {
            float ms = WIDTH * 0.3f;
            // A 216x216 square (30% of the width) inset 24 px from the right and bottom edges:
            // left 480, top 840; the picture is stretched to fit it.
            canvas.drawBitmap(model, null, new RectF(WIDTH - ms - 24, HEIGHT - ms - 24, WIDTH - 24, HEIGHT - 24), paint);
            model.recycle();
        }
        File dir = App.instance.getExternalFilesDir("personality");
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal files folder is used.
        if (dir == null) {
            dir = new File(App.instance.getFilesDir(), "personality");
        }
        dir.mkdirs();
        // The millisecond timestamp gives each result its own file name.
        String path = new File(dir, "personality_result_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        boolean ok = ImageUtils.saveBitmap(canvasBitmap, path);
        canvasBitmap.recycle();
        return ok ? path : null;
    }
}
