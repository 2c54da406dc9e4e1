/*
 * Receives the type picture's path. When the path is null or the file is missing, it draws a
 * 256x256 card in the type's colour with the type number and saves it in the upload activity's
 * cache folder. The final path, or null if saving failed, becomes both typeImagePath and modelPath
 * and is passed on to ModelPhotoCallback.
 */
package app.personality;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.ads.Callback;
import app.edit.util.ImageUtils;

import java.io.File;

/**
 * Gets the type picture's path (null when it could not be had). Without one a plain card of the
 * type's colour is drawn locally, so the test still ends in a result.
 */
public final class PhotoCallback implements Callback<String> {
    /**
     * One colour per type, indexed by typeIndex; ServerResultTask also uses it for its fallback
     * background.
     */
    public static final int[] TYPE_COLORS = {0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB,
            0xFF4FC3F7, 0xFF4DB6AC, 0xFFAED581, 0xFFFFB74D};

    public final EditPersonalityUploadActivity activity;

    public PhotoCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(String path) {
        if (path == null || !new File(path).exists()) {
            int type = PersonalityState.getInstance().typeIndex;
            path = activity.cacheDir + File.separator + "type_" + type + ".jpg";
            Bitmap card = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(card);
            // floorMod keeps the index in 0..8 even for a negative type: -1 gives 8.
            canvas.drawColor(TYPE_COLORS[Math.floorMod(type, TYPE_COLORS.length)]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(120);
            paint.setTextAlign(Paint.Align.CENTER);
            // Shows the type counted from 1, so typeIndex 0 prints "1"; x 128 is the middle
            // because the text is centred.
            canvas.drawText(String.valueOf(type + 1), 128, 170, paint);
            if (!ImageUtils.saveBitmap(card, path)) {
                path = null;
            }
        }
        activity.typeImagePath = path;
        activity.modelPath = path;
        new ModelPhotoCallback(activity).onCallback(path);
    }
}
