/*
 * Static helpers that prepare photos for saving and sharing. copyToCache and addWatermark produce
 * a cache copy or a watermarked PNG, and prepareShareImage picks between them. The save and share
 * entry points hand their work to tasks on ThreadUtil.executor. getHashTags reads tags from the
 * remote Config and falls back to one default tag. The two face clipping methods trace first-face
 * landmarks into a blurred mask and apply it to a bitmap copy; the upper variant then runs an
 * OpenGL shader pass with a feathered mask.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.asdcherry.arttext.jni.ArtBitmapUtil;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.config.Config;

import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;
import app.manager.ConfigManager;
import app.vision.face.FaceDetectHelper;
import app.util.FileUtils;
import facedetect.bean.FaceInfoBean;
import image.filter.BlurUtil;
import render.egl.RenderSession;

import java.io.File;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageUtils {

    /**
     * Returns a path to a copy of the file in the app cache dir, using the external dir if there
     * is one, else the internal one. A file already directly in that dir is returned as is, and a
     * failed copy returns the original path. A null or missing path, or no cache dir, gives null.
     */
    @Nullable
    public static String copyToCache(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String parent = file.getParent();
        File externalCacheDir = App.instance.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = App.instance.getCacheDir();
        }
        if (parent != null && externalCacheDir != null) {
            if (parent.equals(externalCacheDir.getPath())) {
                return path;
            }
            String extension = FileUtils.getExtension(path);
            if (extension == null) {
                extension = "";
            } else {
                extension = "." + extension;
            }
            // The name is the millis followed by a random double, then the extension: 5000, 12.5
            // and png give 500012.5.png, so repeated calls rarely collide.
            String cachePath = externalCacheDir.getPath() + File.separator + System.currentTimeMillis() + (Math.random() * 1000000.0d) + extension;
            return FileUtils.copy(path, cachePath) ? cachePath : path;
        }
        return null;
    }

    /**
     * Draws an asset watermark across the top of the image and saves the result as a new PNG.
     * Returns the new path on success, the input path if it cannot be decoded, and null if the
     * path is null or missing or the asset fails to load. Any exception or error gives an empty
     * string.
     */
    public static String addWatermark(String path, int watermarkType) {
        try {
            if (path != null && new File(path).exists()) {
                Bitmap source = BitmapFactory.decodeFile(path);
                if (source == null) {
                    return path;
                }
                Bitmap watermark;
                if (watermarkType == 0) {
                    watermark = app.edit.util.ImageUtils.loadAssetBitmap("share/save_watermark_1.png");
                } else {
                    watermark = app.edit.util.ImageUtils.loadAssetBitmap("share/save_watermark_2.png");
                }
                if (watermark == null) {
                    return null;
                }
                // decodeFile returns an immutable bitmap, so drawing happens on a mutable ARGB
                // copy and the source is recycled straight after.
                Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(copy);
                canvas.drawBitmap(source, 0.0f, 0.0f, (Paint) null);
                source.recycle();
                int margin;
                // Side margin in dp: type 0 uses 40, or 70 when the image is wider than tall;
                // other types use 10, or 40 when wider than tall.
                if (watermarkType == 0) {
                    int type0Margin = DisplayUtil.dpToPx(40.0f);
                    if (copy.getWidth() > copy.getHeight()) {
                        type0Margin = DisplayUtil.dpToPx(70.0f);
                    }
                    margin = type0Margin;
                } else {
                    margin = DisplayUtil.dpToPx(10.0f);
                    if (copy.getWidth() > copy.getHeight()) {
                        margin = DisplayUtil.dpToPx(40.0f);
                    }
                }
                // The watermark spans the width between the margins, 20 px from the top, with its
                // height kept in proportion. A 1080 px wide image with 30 px margins and a 400x100
                // watermark gives the rect 30,20 to 1050,275.
                canvas.drawBitmap(watermark, (Rect) null, new RectF(margin, 20, margin + (copy.getWidth() - (margin * 2)), 20 + ((watermark.getHeight() * 1.0f) / watermark.getWidth()) * (copy.getWidth() - (margin * 2))), (Paint) null);
                watermark.recycle();
                String outputPath = app.edit.util.ImageUtils.createOutputPath("") + ".png";
                app.edit.util.ImageUtils.saveBitmap(copy, outputPath);
                copy.recycle();
                return outputPath;
            }
            return null;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Always a one-element list holding the app's tag.
     */
    public static ArrayList<String> getDefaultTags() {
        ArrayList<String> arrayList = new ArrayList<>(1);
        Context context = AppContextHolder.context;
        arrayList.add("Toonhub");
        return arrayList;
    }

    /**
     * Reads config.hashTag[key]["en"]; a missing config, key or English list each falls back to
     * getDefaultTags.
     */
    public static ArrayList<String> getHashTags(String key) {
        ArrayList<String> arrayList;
        Config config = ConfigManager.getInstance().getConfig();
        if (config != null && config.hashTag != null) {
            HashMap<String, ArrayList<String>> hashMap = config.hashTag.get(key);
            if (hashMap == null) {
                arrayList = getDefaultTags();
            } else {
                Context context = AppContextHolder.context;
                arrayList = hashMap.get("en");
                if (arrayList == null) {
                    arrayList = getDefaultTags();
                }
            }
        } else {
            arrayList = getDefaultTags();
        }
        return arrayList;
    }

    /**
     * Masks a copy of the bitmap with the region between its top edge and a landmark contour of
     * the first detected face, softened by a blur. Returns null when detection yields fewer than
     * two values. Landmarks are interleaved x,y pairs, so point i sits at indices 2i and 2i+1.
     */
    public static Bitmap clipLowerFace(Bitmap bitmap) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        float[] faceData = FaceDetectHelper.instance.detect(copy);
        if (faceData.length < 2) {
            return null;
        }
        float[] landmark = ((FaceInfoBean) ((ArrayList) FaceDetectHelper.instance.parseFaces(faceData, true)).get(0)).getLandmark();
        Path path = new Path();
        // The path starts at the origin and runs down the left edge to point 8's height, then
        // through points 8 to 24. It crosses to the right edge at point 24's height and goes back
        // up, so the filled polygon lies above that contour.
        path.lineTo(0.0f, landmark[17]);
        path.lineTo(landmark[16], landmark[17]);
        for (int i = 9; i <= 24; i++) {
            int index = i * 2;
            path.lineTo(landmark[index], landmark[index + 1]);
        }
        path.lineTo(width, landmark[49]);
        path.lineTo(width, 0.0f);
        path.close();
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.clipPath(path);
        canvas.drawColor(Color.BLACK);
        // The blur radius is half the distance between points 16 and 17: points 30 px apart give a
        // radius of 15.
        BlurUtil.blur(mask, (int) (((float) Math.sqrt(Math.pow(Math.abs(landmark[32] - landmark[34]), 2.0d) + Math.pow(Math.abs(landmark[33] - landmark[35]), 2.0d))) / 2.0f));
        app.edit.util.ImageUtils.applyMask(copy, mask);
        return copy;
    }

    /**
     * Same masking as clipLowerFace with a contour through points 12 to 20, followed by a feather
     * pass. A black mask shaped by the masked copy's alpha is feathered, then both go through a
     * shader into a new bitmap of the same size. Returns null when detection yields fewer than two
     * values.
     */
    public static Bitmap clipUpperFaceFeathered(Bitmap bitmap) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        float[] faceData = FaceDetectHelper.instance.detect(copy);
        if (faceData.length < 2) {
            return null;
        }
        float[] landmark = ((FaceInfoBean) ((ArrayList) FaceDetectHelper.instance.parseFaces(faceData, true)).get(0)).getLandmark();
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(0.0f, landmark[25]);
        path.lineTo(landmark[24], landmark[25]);
        for (int i = 13; i <= 20; i++) {
            int index = i * 2;
            path.lineTo(landmark[index], landmark[index + 1]);
        }
        path.lineTo(bitmap.getWidth(), landmark[41]);
        path.lineTo(bitmap.getWidth(), 0.0f);
        path.close();
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.clipPath(path);
        canvas.drawColor(Color.BLACK);
        BlurUtil.blur(mask, (int) (((float) Math.sqrt(Math.pow(Math.abs(landmark[32] - landmark[34]), 2.0d) + Math.pow(Math.abs(landmark[33] - landmark[35]), 2.0d))) / 2.0f));
        app.edit.util.ImageUtils.applyMask(copy, mask);
        Bitmap featherMask = Bitmap.createBitmap(copy.getWidth(), copy.getHeight(), Bitmap.Config.ARGB_8888);
        featherMask.eraseColor(Color.BLACK);
        Paint paint = new Paint();
        // DST_IN keeps the black fill only where the copy has alpha, scaled by it, so the mask
        // takes the copy's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(featherMask).drawBitmap(copy, 0.0f, 0.0f, paint);
        ArtBitmapUtil.instance.getFeatherBitmap(featherMask, 5);
        int outWidth = copy.getWidth();
        int outHeight = copy.getHeight();
        // All GL work below happens between this init and the release at the end, in a session
        // sized to the output.
        RenderSession renderSession = new RenderSession();
        renderSession.init(outWidth, outHeight);
        // shader sources are read from raw resources
        int program = TextureUtils.createProgram(TextureUtils.loadShaderSource(R.raw.shader_vertex_image_no_matrix, false), TextureUtils.loadShaderSource(R.raw.fragment_mask_feather, false));
        int positionLocation = GLES20.glGetAttribLocation(program, "position");
        int texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        int texCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        int textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        int maskTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        // The copy is bound to texture unit 0 and the feathered mask to unit 1, matching
        // inputImageTexture and inputImageTexture2.
        int texture = app.edit.util.ImageUtils.loadTexture(copy, true);
        int maskTexture = app.edit.util.ImageUtils.loadTexture(featherMask, true);
        FrameBuffer frameBuffer = new FrameBuffer();
        frameBuffer.bindFrameBuffer(outWidth, outHeight);
        FloatBuffer vertexBuffer = TextureUtils.vertexBuffer;
        FloatBuffer textureBuffer = TextureUtils.textureBuffer;
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
        GLES20.glUniform1i(maskTextureLocation, 1);
        GLES20.glUniformMatrix4fv(0, 1, false, TextureUtils.defaultMatrix, 0);
        GLES20.glUniformMatrix4fv(0, 1, false, TextureUtils.defaultMatrix, 0);
        ((Buffer) vertexBuffer).position(0);
        // A stride of 8 bytes is two floats per vertex; each buffer is rewound to position 0
        // before it is bound.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // glGetAttribLocation returns -1 when the shader lacks the second coordinate attribute, so
        // that attribute is set up only if present.
        if (texCoord2Location != -1) {
            ((Buffer) textureBuffer).position(0);
            GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
            GLES20.glEnableVertexAttribArray(texCoord2Location);
        }
        // Draws the four vertices as one triangle-strip quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        if (texCoord2Location != -1) {
            GLES20.glDisableVertexAttribArray(texCoord2Location);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // Pixels are read while the frame buffer is still bound, before the textures, program,
        // frame buffer and session are freed.
        Bitmap result = TextureUtils.readPixels(outWidth, outHeight, false);
        if (texture != -1) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
        if (maskTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
        }
        if (program != -1) {
            GLES20.glDeleteProgram(program);
        }
        frameBuffer.unbindFrameBuffer();
        frameBuffer.release();
        renderSession.release();
        return result;
    }

    /**
     * Runs a PrepareMediaTask on ThreadUtil.executor, so the save work leaves the calling thread.
     */
    public static void saveImageAsync(Context context, String path, boolean isVideo, ResultCallback callback) {

        ThreadUtil.executor.execute(new PrepareMediaTask(path, callback, context, isVideo));
    }

    /**
     * Share-ready copy of the image: the watermarked PNG from addWatermark, or a cache copy of the
     * original when no watermark could be added. Null when the path is null or missing.
     */
    public static String prepareShareImage(String path, int watermarkType) {
        String marked = addWatermark(path, watermarkType);
        // addWatermark signals "no watermark" with null, an empty string or the unchanged path;
        // each of these falls back to a plain cache copy.
        if (marked != null && !marked.isEmpty() && !marked.equals(path)) {
            return marked;
        }
        return copyToCache(path);
    }

    public static String saveToCache(String path, int watermarkType) {
        return prepareShareImage(path, watermarkType);
    }

    /**
     * Shares with the default tags; see shareImageAsync.
     */
    public static void shareImage(Activity activity, String path, boolean isVideo, ResultCallback callback) {
        shareImageAsync(activity, path, isVideo, getDefaultTags(), callback);
    }

    /**
     * Adapts the listener to a ResultCallback; a null or false result reaches it as false.
     */
    public static void shareImage(Activity activity, String path, boolean isVideo, PermissionResultListener listener) {
        ResultCallback<Boolean> callback = ok -> {
            if (listener != null) {
                listener.onResultPermissionResult(Boolean.TRUE.equals(ok));
            }
        };
        shareImageAsync(activity, path, isVideo, getDefaultTags(), callback);
    }

    /**
     * Runs a PrepareShareTask with the given tags on ThreadUtil.executor instead of the calling
     * thread.
     */
    public static void shareImageAsync(Activity activity, String path, boolean isVideo, ArrayList<String> tags, ResultCallback callback) {

        ThreadUtil.executor.execute(new PrepareShareTask(path, callback, activity, tags, isVideo));
    }

    /**
     * The Snap Kit creative api that sends media to Snapchat.
     */
    public static d.p.a.a.j.c.a_2 getUploader(Context context) {
        return d.p.a.a.j.b_2.get(context).api;
    }

    /**
     * The Snap Kit creative component (metrics helper and api).
     */
    public static d.p.a.a.j.b_2 getServiceLocator(Context context) {
        return d.p.a.a.j.b_2.get(context);
    }

}
