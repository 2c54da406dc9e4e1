/*
 * Deletes a work's image file, named folderPath followed by its workId, the same name
 * ResultSaveRunnable copies the result to.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.util.FileUtils;

public final class WorkUploadRunnable implements Runnable {

    public final FBWork work;

    public WorkUploadRunnable(FBWork fBWork) {
        this.work = fBWork;
    }

    @Override
    public final void run() {
        FBWork fBWork = this.work;
        FileUtils.deleteFile(RenmeTiaPaths.folderPath + fBWork.workId);
    }
}
