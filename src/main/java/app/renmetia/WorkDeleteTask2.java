/*
 * Deletes the file or folder at the shared folder path followed directly by the work id.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.util.FileUtils;

public final class WorkDeleteTask2 implements Runnable {
    public final FBWork work;

    public WorkDeleteTask2(FBWork fBWork) {
        this.work = fBWork;
    }

    @Override
    public final void run() {
        FileUtils.deleteFile(RenmeTiaPaths.folderPath + work.workId);
    }
}
