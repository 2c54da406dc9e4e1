/*
 * Computes the upload path for the server task's real photo from its local path, sets taskState to
 * 1, and calls continueUpload to carry on from that state.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import app.edit.util.ImageUtils;

public final class UploadLocalPathTask implements Runnable {
    public final CyvaVoUploadActivity activity;

    public UploadLocalPathTask(CyvaVoUploadActivity cyvaVoUploadActivity) {
        this.activity = cyvaVoUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EvviToPhoto evviToPhoto = activity.serverTask.realPhoto;
        String localPath = evviToPhoto.localPath;
        evviToPhoto.uploadPath = ImageUtils.getUploadPath(localPath);
        // The state must be set before continueUpload, which resumes from it.
        activity.serverTask.taskState = 1;
        activity.continueUpload();
    }
}
