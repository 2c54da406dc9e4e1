/*
 * Deletes a work's folder, built by joining the folder path and the work id directly with no
 * separator added.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.util.FileUtils;
import app.renmetia.RenmeTiaPaths;

/**
 * 作品文件删除任务Runnable实现
 */
public final class WorkFileDeleter implements Runnable {
    public final FBWork work;

    @Override
    public final void run() {
        FileUtils.delete(RenmeTiaPaths.folderPath + this.work.workId);
    }

    public WorkFileDeleter(FBWork w) {
        this.work = w;
    }

}
