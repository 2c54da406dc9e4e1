/*
 * Reads a media file's display size, rotation, duration, bitrate and track flags with
 * MediaMetadataRetriever when constructed. For a readable video it then reads the frame rate from
 * the track format with MediaExtractor. Both readers, and FrameRenderer's extractor, are pointed
 * at the source by the same setDataSource rules: an asset or raw resource descriptor, a content
 * uri, or a plain path. A failure is kept in error instead of thrown, and isValid judges the
 * result per kind.
 */
package core.common.video.media.info;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.calvinia.cartoon.App;

import java.io.IOException;

/**
 * 一个媒体文件的基本信息：尺寸、旋转、时长、帧率、码率、有无音轨，构造时读出。
 * <p>
 * sourceType says where path points: 0 a file path or content uri, 1 a file in assets, 2 a raw
 * resource whose id is path as decimal text. When reading fails, error is set and isValid() is
 * false.
 */
public class MediaInfo {

    private static final String TAG = "MediaInfo";

    public static final int SOURCE_FILE = 0;
    public static final int SOURCE_ASSETS = 1;
    public static final int SOURCE_RAW = 2;

    public final MediaKind kind;
    public final String path;
    /** Name the media is known by (often the path again). */
    public final String key;
    public final int sourceType;

    /** Display size, rotation already applied. */
    public int width;
    public int height;
    /** Clockwise rotation the video must be shown with: 0, 90, 180 or 270. */
    public int rotation;
    /**
     * Microseconds, converted from the millisecond metadata.
     */
    public long durationUs;
    /**
     * Left at 0 for audio, images or unreadable files, so getFrameIntervalUs falls back to 33333.
     */
    public float frameRate;
    public int bitrate;
    public boolean hasVideo;
    public boolean hasAudio;
    /**
     * Set on an empty path or any exception during the metadata read; a frame-rate failure does
     * not set it.
     */
    public Exception error;

    public MediaInfo(MediaKind kind, String path, String key, int sourceType) {
        this.kind = kind;
        this.path = path;
        this.key = key;
        this.sourceType = sourceType;
        // Reading happens in the constructor, so creating one opens the media on the calling
        // thread.
        read();
    }

    public static MediaInfo create(MediaKind kind, String path, String key) {
        return new MediaInfo(kind, path, key, SOURCE_FILE);
    }

    private void read() {
        if (TextUtils.isEmpty(path)) {
            error = new IllegalArgumentException("empty path");
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setDataSource(retriever);
            int w = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Rotation 90 or 270 swaps the stored sides: a 1920 x 1080 video with rotation 90 gets
            // width 1080 and height 1920.
            if (rotation % 180 != 0) {
                width = h;
                height = w;
            } else {
                width = w;
                height = h;
            }
            durationUs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            bitrate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            // The retriever reports tracks as the string "yes"; a missing key leaves the flag
            // false.
            hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
        } catch (Exception e) {
            Log.e(TAG, "read " + path, e);
            error = e;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Only a video read without error gets a frame rate; the extra extractor pass is skipped
        // otherwise.
        if (error == null && hasVideo) {
            frameRate = readFrameRate();
        }
    }

    /**
     * Frame rate from the video track's format; 30 when the container does not say.
     */
    private float readFrameRate() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            setDataSource(extractor);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    // The first video track carrying a frame rate wins. Any exception, or no such
                    // track, falls through to 30.
                    return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "frame rate of " + path, e);
        } finally {
            extractor.release();
        }
        return 30f;
    }

    /**
     * Usable: read without error and, for a video, with a size.
     */
    public boolean isValid() {
        // AUDIO needs only an audio track. VIDEO needs a positive size and a video track, and
        // IMAGE needs just a positive size.
        if (error != null) {
            return false;
        }
        if (kind == MediaKind.AUDIO) {
            return hasAudio;
        }
        return width > 0 && height > 0 && (kind != MediaKind.VIDEO || hasVideo);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float aspect() {
        // Width over height, e.g. 1080 / 1920 = 0.5625, or 0 when the height is unknown.
        return height == 0 ? 0f : width * 1.0f / height;
    }

    /**
     * µs between frames, e.g. 33333 at 30 fps.
     */
    public long getFrameIntervalUs() {
        // The rate is truncated to whole µs, e.g. 25 fps gives 40000 and 29.97 fps gives 33366.
        return frameRate > 0 ? (long) (1_000_000L / frameRate) : 33_333L;
    }

    private static Context context() {
        return App.context;
    }

    /** The asset or raw resource of this source, opened; null for a file path or content uri. */
    private AssetFileDescriptor openFd() throws IOException {
        switch (sourceType) {
            case SOURCE_ASSETS:
                return context().getAssets().openFd(path);
            case SOURCE_RAW:
                // For raw sources path must be the decimal resource id; anything else throws
                // NumberFormatException, which read records as the error.
                return context().getResources().openRawResourceFd(Integer.parseInt(path));
            default:
                return null;
        }
    }

    private boolean isFdSource() {
        return sourceType == SOURCE_ASSETS || sourceType == SOURCE_RAW;
    }

    public void setDataSource(MediaMetadataRetriever retriever) throws IOException {
        if (isFdSource()) {
            // The descriptor is closed when the block ends, right after setDataSource, with offset
            // and length limiting the read to the asset's part of its file.
            try (AssetFileDescriptor afd = openFd()) {
                retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
        } else if (path.startsWith("content://")) {
            retriever.setDataSource(context(), Uri.parse(path));
        } else {
            retriever.setDataSource(path);
        }
    }

    public void setDataSource(MediaExtractor extractor) throws IOException {
        if (isFdSource()) {
            try (AssetFileDescriptor afd = openFd()) {
                extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
        } else if (path.startsWith("content://")) {
            extractor.setDataSource(context(), Uri.parse(path), null);
        } else {
            extractor.setDataSource(path);
        }
    }

    private static int parseInt(String s) {
        long value = parseLong(s);
        // A value outside the int range becomes 0 instead of wrapping, e.g. "3000000000" gives 0.
        return value == (int) value ? (int) value : 0;
    }

    /**
     * Null, blank or non-numeric metadata reads as 0.
     */
    private static long parseLong(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // This calls isValid, so the text shows the same validity callers see.
        return "MediaInfo{" + kind + ", " + path + ", " + width + "x" + height + ", rot " + rotation
                + ", " + durationUs + "us, " + frameRate + "fps, valid " + isValid() + "}";
    }
}
