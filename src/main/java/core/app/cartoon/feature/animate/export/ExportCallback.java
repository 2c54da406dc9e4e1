/*
 * Finishes one mp4 export. onEnd takes the processor out of the exporter's processors collection
 * and releases it, then reports to the save callback, if one was given. On success the callback
 * gets a result location and true; on any other status it gets null and false. Progress reports
 * are ignored.
 */
package core.app.cartoon.feature.animate.export;

import android.net.Uri;
import android.util.Log;

import com.calvinia.cartoon.bean.BaseProject;

import lib.media.export.ExportProcessor;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;

/**
 * 动画 mp4 导出的结束处理：把处理器从 AnimateExporter 移除并释放，再把结果交给保存回调——
 * 成功时是媒体库 uri 或输出文件路径，失败或取消时是 (null, false)。
 */
public class ExportCallback implements lib.media.export.ExportCallback {

    private static final String TAG = "AnimateExportCallback";

    public final AnimateExporter exporter;
    public final ExportProcessor processor;
    public final VideoProcessor config;
    public final BaseProject.SaveCallback callback;

    public ExportCallback(AnimateExporter exporter, ExportProcessor processor, VideoProcessor config,
                          BaseProject.SaveCallback callback) {
        this.exporter = exporter;
        this.processor = processor;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onEnd(VideoProcessor videoProcessor, ExportStatus status, Uri uri) {
        // This runs before the save callback on every outcome, so the processor is already out of
        // the exporter's list when the callback fires.
        exporter.processors.remove(processor);
        processor.release();
        if (status.code == ExportStatus.SUCCESS) {
            // A MediaStore export reports the uri string. A file export, or a MediaStore export
            // whose uri came back null, falls back to config.path.
            String result = config.useUri && uri != null ? uri.toString() : config.path;
            if (callback != null) {
                callback.onCallback(result, true);
            }
        } else {
            // Only the status is logged; the callback learns nothing beyond the false flag.
            Log.e(TAG, "export ended: " + status);
            if (callback != null) {
                callback.onCallback(null, false);
            }
        }
    }

    @Override
    public void onProgressed(long doneUs, long totalUs) {
        // The save flow shows no progress.
    }
}
