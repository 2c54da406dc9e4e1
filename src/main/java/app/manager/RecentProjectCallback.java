/*
 * Moves one project id to the front of the manager's recent id list, writes that list to the
 * recent ids file through AtomicFile, then may log a one-time usage report. It edits
 * manager.recentIds directly and takes no lock, so the edit happens on whichever thread delivers
 * the callback.
 */
package app.manager;

import android.util.AtomicFile;
import android.util.Log;

import app.ads.Callback;
import app.util.FileUtils;
import app.json.JsonUtil;
import app.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

public class RecentProjectCallback implements Callback<List<Long>> {

    public final ProjectManager manager;
    public final long projectId;

    public RecentProjectCallback(ProjectManager manager, long projectId) {
        this.manager = manager;
        this.projectId = projectId;
    }

    @Override
    public void onCallback(List<Long> result) {
        // Newest first at index 0. Any earlier entry for this id is removed before it is added.
        // recentIds must already be loaded.
        manager.recentIds.removeAll(Collections.singleton(projectId));
        // removeAll drops every copy, not only the first: [5,3,5,8] with id 5 becomes [3,8], then
        // [5,3,8].
        manager.recentIds.add(0, projectId);
        FileOutputStream fOut = null;
        AtomicFile atomicFile = null;
        try {
            // If this write fails it is logged and the AtomicFile rolled back, so the new order
            // stays in memory only and the file keeps the old list.
            String json = JsonUtil.toJsonStrict(manager.recentIds);
            if (json != null) {
                File file = new File(StoragePaths.getRecentIdsPath());
                if (!file.exists()) {
                    FileUtils.createFile(file);
                }
                atomicFile = new AtomicFile(file);
                fOut = atomicFile.startWrite();
                fOut.write(json.getBytes());
                atomicFile.finishWrite(fOut);
            }
        } catch (Exception e) {
            Log.e("ProjectManager", "saveProjectIds: ", e);
            if (atomicFile != null) {
                atomicFile.failWrite(fOut);
            }
        }

        // The flag makes this report fire once, since it is cleared after logging. The extra event
        // follows the current SelectedTemplate type; types other than 0, 1, 2, 4 and 7 log only
        // the first event.
        if (manager.recentUsageReport) {
            StatsLogger.logToonHubEvent("最近使用页_创建最近使用模板", "1.8");
            if (SelectedTemplate.instance.getType() == 0) {
                StatsLogger.logToonHubEvent("最近使用页_创建本地模板", "1.8");
            } else if (SelectedTemplate.instance.getType() == 2) {
                StatsLogger.logToonHubEvent("最近使用页_创建组合型模板", "1.8");
            } else if (SelectedTemplate.instance.getType() == 1) {
                StatsLogger.logToonHubEvent("最近使用页_创建服务器模板", "1.8");
            } else if (SelectedTemplate.instance.getType() == 4) {
                StatsLogger.logToonHubEvent("最近使用页_创建动态模板", "1.8");
            } else if (SelectedTemplate.instance.getType() == 7) {
                StatsLogger.logToonHubEvent("最近使用页_创建双人模板", "2.2");
            }
            manager.recentUsageReport = false;
        }
    }
}
