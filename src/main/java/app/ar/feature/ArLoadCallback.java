package app.ar.feature;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.ads.Callback;
import app.video.listeners.TimelineAudio;
import app.video.listeners.VideoRenderNode;
import app.edit.util.ImageUtils;
import app.util.ToastUtil;
import app.util.FileUtils;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;
import lib.gl.DeviceInfo;
import lib.media.export.ExportProcessor;
import lib.media.export.VideoProcessor;

import java.io.File;
import java.io.IOException;

/**
 * Receives the GIF path for the loading screen. An empty path reports failure; otherwise the GIF
 * is exported as an mp4 under the cache directory.
 */
public class ArLoadCallback implements Callback {
    public final ArLoadingActivity activity;

    public ArLoadCallback(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object result) {
        String gifPath = (String) result;
        // Check if the GIF path is empty
        if (TextUtils.isEmpty(gifPath)) {
            // Call the failure method if the GIF path is empty
            ArLoadingActivity.onLoadFailed(activity);
        } else {
            // Create an instance of LoadingResultCallback with this callback
            LoadingResultCallback loadingResultCallback = new LoadingResultCallback(this);
            // Export the GIF as an mp4 file in the cache folder
            String outputDir = ImageUtils.getCacheDir();
            String separator = File.separator;
            // The millisecond timestamp gives each export its own file, e.g.
            // "<cache>/vnn/<millis>.mp4".
            String outputPath = outputDir + separator + "vnn" + separator + System.currentTimeMillis() + ".mp4";
            try {
                FileUtils.createFile(outputPath);
            } catch (IOException e) {
                ToastUtil.showToast("Unknown Error: Create File Failed.");
                // When the file cannot be created, no export starts, so no result callback ever
                // fires; the failure is reported here instead.
                ArLoadingActivity.onLoadFailed(activity);
                return;
            }
            MediaInfo mediaInfo = MediaInfo.create(MediaKind.VIDEO, gifPath, "");
            int width = activity.exportWidth;
            int height;
            VideoProcessor videoProcessor;
            // The activity's size is used only when both sides are non-zero; otherwise the size
            // read from the media is used.
            if (width != 0 && (height = activity.exportHeight) != 0) {
                // Swap width and height when the video is rotated by 90 or 270 degrees
                if (activity.screenOrientation % 180 == 0) {
                    videoProcessor = VideoProcessor.Factory.create(width, height, outputPath, false, "", "",
                            mediaInfo.durationUs, mediaInfo.frameRate, mediaInfo.hasAudio);
                } else {
                    videoProcessor = VideoProcessor.Factory.create(height, width, outputPath, false, "", "",
                            mediaInfo.durationUs, mediaInfo.frameRate, mediaInfo.hasAudio);
                }
            } else {
                videoProcessor = VideoProcessor.Factory.create(mediaInfo.getWidth(), mediaInfo.getHeight(), outputPath,
                        false, "", "", mediaInfo.durationUs, mediaInfo.frameRate, mediaInfo.hasAudio);
            }
            int maxSize = DeviceInfo.getMaxVideoSize(false);
            // Export starts only when both sides fit the device limit. A larger size starts
            // nothing and reports failure.
            if (videoProcessor.width <= maxSize && videoProcessor.height <= maxSize) {
                // The processor is kept on the activity so ExportResultListener can release it
                // when the export ends.
                activity.processor = new ExportProcessor();
                VideoRenderNode renderNode = new VideoRenderNode(mediaInfo, 0L, 1, activity.effectMode, activity.screenOrientation);
                renderNode.faceCountListener = new FaceCountListener(activity);
                activity.processor.addSources(renderNode, new TimelineAudio(mediaInfo, 0L));
                activity.processor.export(videoProcessor,
                        new ExportResultListener(activity, loadingResultCallback, outputPath));
            } else {
                ArLoadingActivity.onLoadFailed(activity);
            }
        }
    }
}
