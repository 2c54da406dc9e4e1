/*
 * Deletes a work's local directory, located by appending the work's workId directly to
 * RenmeTiaPaths.folderPath.
 */
package app.home.view;

import app.renmetia.RenmeTiaPaths;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.util.FileUtils;

//删除作品
public final class WorkLinkRunnable implements Runnable {
    public final FBWork work;

    public WorkLinkRunnable(FBWork work) {
        this.work = work;
    }

    @Override
    public final void run() {
        // No separator is added, so folderPath must end with one for the id to name a folder
        // inside it.
        FileUtils.deleteDir(RenmeTiaPaths.folderPath + work.workId);
    }
}
