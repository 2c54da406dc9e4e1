package core.common.video.export;

import lib.media.export.VideoProcessor;

/**
 * 视频导出参数（VideoProcessor），多一个 outputPath：写文件时是输出路径，写媒体库时为空。
 */
public class ExportConfig extends VideoProcessor {

    public String outputPath;

    public ExportConfig(int width, int height, String path, boolean useUri, String displayName,
                        String relativePath, long durationUs, float frameRate, boolean hasAudio) {
        super(width, height, path, useUri, displayName, relativePath, durationUs, frameRate, hasAudio);
        this.outputPath = path;
    }

    public static class Factory {

        /**
         * @param level        resolution level, 11 = 1080p (see VideoProcessor.shortSideOf)
         * @param aspect       width over height
         * @param path         output file, used when useUri is false
         * @param displayName  MediaStore name, used when useUri is true
         * @param relativePath MediaStore folder, used when useUri is true
         */
        public static ExportConfig create(int level, float aspect, String path, boolean useUri,
                                          String displayName, String relativePath,
                                          long durationUs, int fps, boolean hasAudio) {
            int[] size = VideoProcessor.sizeOf(level, aspect);
            return new ExportConfig(size[0], size[1], path, useUri, displayName, relativePath,
                    durationUs, fps, hasAudio);
        }

        public static ExportConfig create(int width, int height, String path, boolean useUri,
                                          String displayName, String relativePath,
                                          long durationUs, float frameRate, boolean hasAudio) {
            return new ExportConfig(width, height, path, useUri, displayName, relativePath,
                    durationUs, frameRate, hasAudio);
        }
    }
}
