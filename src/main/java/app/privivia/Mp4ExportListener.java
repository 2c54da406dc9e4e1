/*
 * Links the video export library's end callback back to the preview screen; the progress callback
 * does nothing. On success the processor is released and loading hidden on the calling thread,
 * then the project is saved. Button state and opening the result are posted to the UI thread.
 */
package app.privivia;

import android.net.Uri;
import android.util.Log;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.manager.ProjectManager;
import app.manager.StatsLogger;
import app.util.ToastUtil;
import lib.media.export.ExportCallback;
import lib.media.export.ExportProcessor;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;

/**
 * Handles MP4 export end. Success saves the result path and opens the result, a cancel does
 * nothing, and any other code shows a failure toast and gives the editor back.
 */
public class Mp4ExportListener implements ExportCallback {
    public final PriviViaActivity activity;
    /**
     * Released on success before the result is recorded.
     */
    public final ExportProcessor exportProcessor;
    /**
     * Its useUri flag picks whether the stored result is the content URI or a file path.
     */
    public final VideoProcessor videoProcessor;

    public Mp4ExportListener(PriviViaActivity priviViaActivity, ExportProcessor exportProcessor, VideoProcessor videoProcessor) {
        this.activity = priviViaActivity;
        this.exportProcessor = exportProcessor;
        this.videoProcessor = videoProcessor;
    }

    @Override // kit.record.export.ExportCallback
    public void onEnd(VideoProcessor videoProcessor, ExportStatus exportStatus, Uri uri) {
        int code = exportStatus.code;
        if (code == ExportStatus.SUCCESS) {
            // A finishing or destroyed activity skips all success work, including releasing the
            // processor and saving the project.
            if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
                this.exportProcessor.release();
                PriviViaActivity.hideLoading(this.activity);
                // The URI branch reads this listener's field, while the path comes from the
                // callback's videoProcessor parameter.
                String resultPath = this.videoProcessor.useUri ? uri.toString() : videoProcessor.path;
                this.activity.animateProject.resultPathMp4 = resultPath;
                // Saved before the UI runnable runs, so the project already holds the MP4 path
                // when the result opens.
                ProjectManager.getInstance().saveProject(this.activity.animateProject);
                this.activity.runOnUiThread(new Runnable() {

                    @Override // java.lang.Runnable
                    public void run() {
                        StatsLogger.logTemplateEvent("动态模板编辑页_MP4_保存成功", "1.7");
                        PriviViaActivity priviViaActivity = Mp4ExportListener.this.activity;
                        // Preview is re-enabled and the save button cleared before the result
                        // screen opens.
                        priviViaActivity.canPreview = true;
                        priviViaActivity.binding.saveImage.setSelected(false);
                        PriviViaActivity.openResult(Mp4ExportListener.this.activity, resultPath, 0);
                    }
                });
            }
        } else if (code != ExportStatus.CANCELLED) {
            this.activity.runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    // Logs the raw status code before the failure toast.
                    Log.d("EditDynamicActivity", "onEnd: " + exportStatus.code);
                    ToastUtil.showToast(Mp4ExportListener.this.activity.getResources().getString(R.string.generate_failed));
                    PriviViaActivity.hideLoading(Mp4ExportListener.this.activity);
                    Mp4ExportListener.this.activity.canPreview = true;
                    Mp4ExportListener.this.activity.binding.saveImage.setSelected(false);
                }
            });
        }
    }

    @Override // kit.record.export.ExportCallback
    public void onProgressed(long doneUs, long totalUs) {
    }
}
