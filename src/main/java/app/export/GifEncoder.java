/*
 * Encodes a list of image files into a GIF through GifMaker on a background thread. encode copies
 * the paths and starts a thread running encodeNow, which decodes each file, adds it as a frame,
 * recycles it and reports progress. cancel() cancels the maker, and the loop checks for that
 * before every frame. Listener callbacks run on the encoding thread.
 */
package app.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lib.gif.GifMaker;

/**
 * 把一串图片文件编码成 GIF：在自己的线程上逐张解码、缩放、写入，进度 0..1 通过 listener 报告，
 * 结束时 onDone(成功与否, GIF 路径)，被取消时 onCancel。
 */
public class GifEncoder {

    private static final String TAG = "GifEncoder";

    public interface ProgressListener {
        void onCancel();

        void onDone(boolean success, String path);

        void onUpdate(float progress);
    }

    public ProgressListener listener;
    /** Output file; a new cache file when null. */
    public String path;
    private final GifMaker maker = new GifMaker();

    /**
     * Starts encoding the images in order, each shown for 1/fps s, at width x height.
     */
    public void encode(final List<String> imagePaths, final int width, final int height,
                       final int fps, final boolean loop) {
        // The list is copied so later changes to the caller's list do not affect the running
        // encode.
        final List<String> paths = new ArrayList<>(imagePaths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                encodeNow(paths, width, height, fps, loop);
            }
        }, TAG).start();
    }

    private void encodeNow(List<String> paths, int width, int height, int fps, boolean loop) {
        maker.loop = loop;
        // Delay per frame in ms: fps 24 gives round(41.67) = 42, and fps of 0 or below counts as
        // 1, giving 1000.
        int delayMs = Math.round(1000f / Math.max(1, fps));
        boolean ok = maker.start(width, height, path, null);
        for (int i = 0; ok && i < paths.size(); i++) {
            if (maker.cancelled) {
                break;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
            // An undecodable file is skipped without stopping the encode, and no progress is
            // reported for its index.
            if (bitmap == null) {
                Log.w(TAG, "cannot decode " + paths.get(i));
                continue;
            }
            ok = maker.addFrame(bitmap, delayMs);
            bitmap.recycle();
            if (listener != null) {
                // Progress after frame i of n is (i+1)/n, so 4 frames report 0.25, 0.5, 0.75 and
                // 1.0.
                listener.onUpdate((i + 1) * 1.0f / paths.size());
            }
        }
        // A cancelled run reports only onCancel, and onDone is not called.
        if (maker.cancelled) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        boolean done;
        if (ok) {
            done = maker.finish();
        } else {
            // A frame could not be written: drop the partial file.
            maker.cancel();
            done = false;
        }
        if (listener != null) {
            listener.onDone(done, maker.path);
        }
    }

    public void cancel() {
        maker.cancel();
    }
}
