package lib.gif;

import android.graphics.Bitmap;
import android.util.Log;

import com.calvinia.cartoon.App;
import com.squareup.gifencoder.Ditherer;
import com.squareup.gifencoder.DisposalMethod;
import com.squareup.gifencoder.FloydSteinbergDitherer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.MedianCutQuantizer;
import com.squareup.gifencoder.NearestColorDitherer;
import com.squareup.gifencoder.ColorQuantizer;
import com.squareup.gifencoder.UniformQuantizer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * 逐帧写 GIF 动图（GIF89a，每帧 256 色，默认无限循环）。
 * <p>
 * start opens the file, addFrame appends a bitmap with its delay, finish closes the file and
 * reports the result to callback; cancel stops and deletes the file. ENCODING_TYPE_SIMPLE_FAST
 * uses a fixed palette without dithering; a null type quantizes each frame (median cut) with
 * Floyd-Steinberg dithering, which looks better and takes longer.
 */
public class GifMaker {

    private static final String TAG = "GifMaker";

    public interface ExportListener {
        /**
         * @param success whether the file was written whole
         * @param path    the GIF file
         */
        void onDone(boolean success, String path);
    }

    public ExportListener callback;
    public volatile boolean cancelled;
    /** Output file; a new one under the cache folder when start is not given one. */
    public String path;
    /** Loop forever; false plays the animation once. */
    public boolean loop = true;
    public int width;
    public int height;
    public int frameCount;

    private OutputStream out;
    private GifEncoder encoder;
    private ColorQuantizer quantizer;
    private Ditherer ditherer;
    private int[] pixels;

    public boolean start(int width, int height, com.waynejo.androidndkgif.GifEncoder.EncodingType type) {
        return start(width, height, null, type);
    }

    /**
     * Opens path (or a new cache file when null) for a width x height GIF. Returns false when the
     * file cannot be written.
     */
    public synchronized boolean start(int width, int height, String path,
                                      com.waynejo.androidndkgif.GifEncoder.EncodingType type) {
        if (width <= 0 || height <= 0) {
            Log.e(TAG, "start: bad size " + width + "x" + height);
            return false;
        }
        this.width = width;
        this.height = height;
        this.path = path != null ? path : newCachePath();
        this.frameCount = 0;
        this.pixels = new int[width * height];
        if (type == com.waynejo.androidndkgif.GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST) {
            quantizer = UniformQuantizer.INSTANCE;
            ditherer = NearestColorDitherer.INSTANCE;
        } else {
            quantizer = MedianCutQuantizer.INSTANCE;
            ditherer = FloydSteinbergDitherer.INSTANCE;
        }
        try {
            File file = new File(this.path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Loop count 0 repeats forever; 1 is the smallest count the format allows otherwise.
            encoder = new GifEncoder(out, width, height, loop ? 0 : 1);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "start " + this.path, e);
            closeQuietly();
            return false;
        }
    }

    /**
     * Appends a frame shown for delayMs (GIF keeps hundredths of a second). A bitmap of another
     * size is scaled to the GIF size. Returns false after cancel or a write error.
     */
    public synchronized boolean addFrame(Bitmap bitmap, int delayMs) {
        if (cancelled || encoder == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        Bitmap frame = bitmap;
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        if (frame != bitmap) {
            frame.recycle();
        }
        // GIF has no partial alpha: colour only.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] &= 0xFFFFFF;
        }
        ImageOptions options = new ImageOptions()
                .setColorQuantizer(quantizer)
                .setDitherer(ditherer)
                .setDisposalMethod(DisposalMethod.DO_NOT_DISPOSE)
                .setDelay(Math.max(0, delayMs), TimeUnit.MILLISECONDS);
        try {
            encoder.addImage(pixels, width, options);
            frameCount++;
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "addFrame " + frameCount, e);
            return false;
        }
    }

    /**
     * Writes the trailer and closes the file, then tells callback. A GIF without frames is not
     * kept. Returns whether the file was written.
     */
    public boolean finish() {
        boolean ok;
        synchronized (this) {
            ok = !cancelled && encoder != null && frameCount > 0;
            if (ok) {
                try {
                    encoder.finishEncoding();
                } catch (IOException e) {
                    Log.e(TAG, "finish " + path, e);
                    ok = false;
                }
            }
            encoder = null;
            if (!closeQuietly()) {
                ok = false;
            }
            if (!ok) {
                deleteFile();
            }
        }
        ExportListener listener = callback;
        if (listener != null) {
            listener.onDone(ok, path);
        }
        return ok;
    }

    /**
     * Stops the export and deletes the unfinished file. callback is not told.
     */
    public void cancel() {
        cancelled = true;
        synchronized (this) {
            encoder = null;
            closeQuietly();
            deleteFile();
        }
    }

    private boolean closeQuietly() {
        boolean ok = true;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Log.w(TAG, "close " + path, e);
                ok = false;
            }
            out = null;
        }
        return ok;
    }

    private void deleteFile() {
        if (path != null) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                Log.w(TAG, "cannot delete " + path);
            }
        }
    }

    private static String newCachePath() {
        File dir = App.context.getExternalCacheDir();
        if (dir == null) {
            dir = App.context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator + "gif" + File.separator
                + System.currentTimeMillis() + ".gif";
    }
}
