package lib.media.export;

import android.os.Environment;

/**
 * 一次视频导出的参数：输出尺寸、帧率、时长、码率，以及写到哪里。
 * useUri 为 true 时写进媒体库（displayName + relativePath，Android 10 起），否则写到 path 文件。
 * <p>
 * Frames are rendered at 0, 1/frameRate, 2/frameRate ... and a last one at lastTimeUs, which is
 * the duration; renderers that show nothing at the very end step that frame back themselves.
 */
public class VideoProcessor {

    /** Bits per pixel per frame used for the default bit rate. */
    public static final float DEFAULT_BITS_PER_PIXEL = 0.25f;
    public static final String MIME_AVC = "video/avc";

    public int width;
    public int height;
    public float frameRate;
    public long durationUs;
    /** Presentation time of the last frame, equal to durationUs. */
    public long lastTimeUs;
    public int bitRate;
    /** I-frame interval in seconds. */
    public int iFrameInterval = 1;
    public boolean hasAudio;

    /** Output file when useUri is false. */
    public String path;
    /** Write a MediaStore item instead of a file. */
    public boolean useUri;
    /** MediaStore display name, e.g. "ToonHub_1700000000000.mp4". */
    public String displayName;
    /** MediaStore relative path, e.g. "DCIM/ToonHub". */
    public String relativePath;

    public VideoProcessor() {
    }

    public VideoProcessor(int width, int height, String path, boolean useUri, String displayName,
                          String relativePath, long durationUs, float frameRate, boolean hasAudio) {
        // Encoders want even sizes.
        this.width = Math.max(2, width & ~1);
        this.height = Math.max(2, height & ~1);
        this.path = path;
        this.useUri = useUri;
        this.displayName = displayName;
        this.relativePath = relativePath;
        this.durationUs = Math.max(0, durationUs);
        this.lastTimeUs = this.durationUs;
        this.frameRate = frameRate > 0 ? frameRate : 30f;
        this.hasAudio = hasAudio;
        this.bitRate = calculateBitRate(DEFAULT_BITS_PER_PIXEL, this.frameRate, this.width, this.height);
    }

    /**
     * Number of frames rendered: one every 1/frameRate from 0, plus the last at lastTimeUs.
     */
    public int getFrameCount() {
        return (int) Math.ceil(lastTimeUs * (double) frameRate / 1_000_000.0) + 1;
    }

    /**
     * Time of frame index, clamped to lastTimeUs.
     */
    public long getFrameTimeUs(int index) {
        return Math.min(lastTimeUs, (long) (index * 1_000_000.0 / frameRate));
    }

    public float aspect() {
        return height == 0 ? 0f : width * 1.0f / height;
    }

    /**
     * Bit rate for a size and frame rate: bitsPerPixel x frameRate x width x height, e.g.
     * 0.25 x 30 x 1080 x 1920 = 15.5 Mbps.
     */
    public static int calculateBitRate(float bitsPerPixel, float frameRate, int width, int height) {
        double bits = (double) bitsPerPixel * frameRate * width * height;
        if (bits > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) bits;
    }

    /**
     * Short side in pixels of a resolution level: 8 = 480p, 9 = 540p, 10 = 720p, 11 = 1080p,
     * 12 = 1440p, 13 = 2160p.
     */
    public static int shortSideOf(int level) {
        switch (level) {
            case 8:
                return 480;
            case 9:
                return 540;
            case 10:
                return 720;
            case 11:
                return 1080;
            case 12:
                return 1440;
            case 13:
                return 2160;
            default:
                return level > 13 ? 2160 : 720;
        }
    }

    /**
     * Size of a level for an aspect (width / height): the short side is the level's, the long
     * side follows the aspect. 11 with 0.5625 gives 1080 x 1920.
     */
    public static int[] sizeOf(int level, float aspect) {
        int shortSide = shortSideOf(level);
        if (!(aspect > 0) || Float.isInfinite(aspect)) {
            aspect = 1f;
        }
        int w;
        int h;
        if (aspect <= 1f) {
            w = shortSide;
            h = Math.round(shortSide / aspect);
        } else {
            h = shortSide;
            w = Math.round(shortSide * aspect);
        }
        return new int[]{w, h};
    }

    /**
     * Default MediaStore folder, DCIM.
     */
    public static String defaultRelativePath() {
        return Environment.DIRECTORY_DCIM;
    }

    @Override
    public String toString() {
        return "VideoProcessor{" + width + "x" + height + ", " + frameRate + "fps, " + durationUs
                + "us, " + bitRate + "bps, " + (useUri ? relativePath + "/" + displayName : path) + "}";
    }

    /**
     * Builds configs.
     */
    public static class Factory {

        /**
         * @param level        resolution level, see {@link #shortSideOf(int)}
         * @param aspect       width over height
         * @param path         output file, used when useUri is false
         * @param displayName  MediaStore name, used when useUri is true
         * @param relativePath MediaStore folder, used when useUri is true
         */
        public static VideoProcessor create(int level, float aspect, String path, boolean useUri,
                                            String displayName, String relativePath,
                                            long durationUs, int fps, boolean hasAudio) {
            int[] size = sizeOf(level, aspect);
            return new VideoProcessor(size[0], size[1], path, useUri, displayName, relativePath,
                    durationUs, fps, hasAudio);
        }

        public static VideoProcessor create(int width, int height, String path, boolean useUri,
                                            String displayName, String relativePath,
                                            long durationUs, float frameRate, boolean hasAudio) {
            return new VideoProcessor(width, height, path, useUri, displayName, relativePath,
                    durationUs, frameRate, hasAudio);
        }
    }

    /**
     * Same as {@link Factory}; both names are in use.
     */
    public static class VideoProcessorBuilder {

        public static VideoProcessor create(int level, float aspect, String path, boolean useUri,
                                            String displayName, String relativePath,
                                            long durationUs, int fps, boolean hasAudio) {
            return Factory.create(level, aspect, path, useUri, displayName, relativePath, durationUs, fps, hasAudio);
        }

        public static VideoProcessor create(int width, int height, String path, boolean useUri,
                                            String displayName, String relativePath,
                                            long durationUs, float frameRate, boolean hasAudio) {
            return Factory.create(width, height, path, useUri, displayName, relativePath, durationUs, frameRate, hasAudio);
        }
    }
}
