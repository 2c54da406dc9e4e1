/*
 * Prepares the input for the AR loading screen on whichever thread runs it. With no video source,
 * it loads the image, runs the effect engine over a mutable copy, saves the result to a temporary
 * file, and reports the path (or null) through ImagePathCallbackAdapter. Otherwise it picks a
 * video path and hands it to ArLoadCallback. When either side of the video is larger than 2048 px,
 * it first re-encodes the video to fit within 2048 using ExportProcessor, and
 * CompressCallbackAdapter receives the result.
 */
package app.ar.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.duowan.vnnlib.VNN;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.edit.util.ImageUtils;
import app.ar.feature.effect.EffectEngine;
import app.util.CanvasRect;

import app.util.FileUtils;
import lib.render.export.AudioTrackSource;
import lib.media.export.ExportProcessor;
import lib.media.export.VideoProcessor;
import lib.render.export.VideoTrackSource;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

import common.helper.BitmapToRawWriter;

import java.io.File;
import java.io.IOException;

public final class ArLoadingTask implements Runnable {
    public final ArLoadingActivity activity;

    public ArLoadingTask(ArLoadingActivity arLoadingActivity) {
        this.activity = arLoadingActivity;
    }

    @Override
    public final void run() {
        if (activity.hasNoSource) {
            activity.scheduleExport(1000, 0, 10, 900, 20L);
            String imagePath = activity.imagePath;
            ImagePathCallbackAdapter imageCallback = new ImagePathCallbackAdapter(activity);
            // The effect engine is created and initialised only once and is reused on later runs.
            if (activity.effectTask == null) {
                activity.effectTask = new EffectEngine(activity);
                activity.effectTask.init(activity.effectMode);
            }
            Bitmap bitmap = ImageUtils.loadLimitedBitmap(imagePath, 2048.0f);
            if (bitmap != null) {
                // The copy is mutable, so the Canvas below can draw into it; both the original and
                // the copy are recycled after saving.
                Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                int width = bitmapCopy.getWidth();
                int height = bitmapCopy.getHeight();
                byte[] data = FileUtils.bitmapToBytes(bitmapCopy);
                // Width, height and data all come from the same copy, so the byte buffer matches
                // the size declared on the image.
                VNN.VNN_Image image = new VNN.VNN_Image();
                image.width = width;
                image.height = height;
                image.data = data;
                image.ori_fmt = 0L;
                image.pix_fmt = 6;
                image.mode_fmt = 1;
                Canvas canvas = new Canvas(bitmapCopy);
                EffectEngine effectEngine = activity.effectTask;
                // The engine receives the copy both as targetBitmap and through the canvas built
                // on it, so its output lands in the bitmap that is saved next.
                effectEngine.targetBitmap = bitmapCopy;
                effectEngine.apply(activity.effectMode, image, canvas);
                String outputPath = ImageUtils.createTempImagePath();
                ImageUtils.saveBitmap(bitmapCopy, outputPath);
                imageCallback.onResult(outputPath);
                ImageUtils.recycleBitmap(bitmap);
                ImageUtils.recycleBitmap(bitmapCopy);
            } else {
                // When the bitmap fails to load, the callback receives null instead of a path, and
                // no file is written.
                imageCallback.onResult(null);
            }
            return;
        }
        // An album file takes priority over the captured video path.
        if (activity.videoFile != null) {
            activity.videoPath = activity.videoFile.getFilePath();
        } else {
            activity.videoPath = activity.captureVideoPath;
        }
        activity.binding.ivPreview.setVisibility(View.GONE);
        activity.scheduleExport(1000, 0, 5, 150, 100L);
        ArLoadCallback callback = new ArLoadCallback(activity);
        MediaInfo mediaInfo = new MediaInfo(MediaKind.VIDEO, activity.videoPath, activity.videoPath, 0);
        // Videos larger than 2048 px are scaled down first
        if (Math.max(mediaInfo.getWidth(), mediaInfo.getHeight()) > 2048) {
            ForwardingCallback forwardingCallback = new ForwardingCallback(activity, callback);
            MediaInfo sourceInfo = new MediaInfo(MediaKind.VIDEO, activity.videoPath, activity.videoPath, 0);
            ExportProcessor exportProcessor = new ExportProcessor();
            exportProcessor.setSources(new VideoTrackSource(sourceInfo), new AudioTrackSource(sourceInfo));
            // The re-encoded output goes to a file built from the cache directory and the ".mp4"
            // suffix, and the file is created before the export starts.
            String absolutePath = BitmapToRawWriter.concat(new StringBuilder().append(ImageUtils.getCacheDir()),
                    File.separator, ".mp4");
            try {
                FileUtils.createFile(absolutePath);
            } catch (IOException e) {
                e.printStackTrace();
                // If the output file cannot be created, the activity's failure handler runs and no
                // export starts.
                ArLoadingActivity.onLoadFailed(activity);
                return;
            }
            // fitSize bounds the output to 2048 by 2048 and uses the source's aspect ratio.
            CanvasRect outSize = ImageUtils.fitSize(2048.0f, 2048.0f, sourceInfo.aspect());
            exportProcessor.export(VideoProcessor.VideoProcessorBuilder.create(outSize.wInt(), outSize.hInt(), absolutePath, false, "", "", sourceInfo.durationUs, sourceInfo.frameRate, sourceInfo.hasAudio),
                    new CompressCallbackAdapter(activity, exportProcessor, forwardingCallback, absolutePath));
            return;
        }
        // A video within 2048 px on both sides skips re-encoding, and its original path goes
        // straight to the callback.
        callback.onCallback(activity.videoPath);
    }

}
