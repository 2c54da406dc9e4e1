package lib.media.export;

import android.net.Uri;

/**
 * 导出进度和结果。两个方法都在导出线程上调用。
 */
public interface ExportCallback {

    /**
     * @param config the config the export ran with
     * @param status code 1000 success, 1001 cancelled, others failed
     * @param uri    the media item written when config.useUri, else null
     */
    void onEnd(VideoProcessor config, ExportStatus status, Uri uri);

    /**
     * @param doneUs  presentation time of the last encoded frame, µs
     * @param totalUs duration of the export, µs
     */
    void onProgressed(long doneUs, long totalUs);
}
