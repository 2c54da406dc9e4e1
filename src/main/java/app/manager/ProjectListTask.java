/*
 * Runnable that reads the saved recent-project ids into the given ProjectManager and hands them to
 * the callback. The ids file is created if missing, read through AtomicFile and parsed with
 * JsonUtil. If recentIds is null it starts as an empty list, and an empty file or a read error
 * leaves it unchanged before the callback receives it.
 */
package app.manager;

import android.util.AtomicFile;
import android.util.Log;

import app.ads.Callback;
import app.util.FileUtils;
import app.json.JsonUtil;
import app.util.ProjectPaths;

import java.io.File;
import java.util.ArrayList;

public final class ProjectListTask implements Runnable{

    public final ProjectManager manager;
    public final Callback callback;

    public ProjectListTask(ProjectManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProjectManager m = manager;
        Callback c = callback;

        if (m.recentIds == null) {
            m.recentIds = new ArrayList<>();
        }
        try {
            File file = new File(ProjectPaths.getProjectIdsPath());
            if (!file.exists()) {
                FileUtils.createFile(file);
            }

            AtomicFile atomicFile = new AtomicFile(file);
            String content = FileUtils.readStreamToString(atomicFile.openRead());
            // An empty file keeps the current list instead of parsing nothing.
            if (content != null && content.length() > 0) {
                m.recentIds = JsonUtil.parseWithType(content, new ProjectIdListType(m));
            }
        } catch (Exception e) {
            Log.e("ProjectManager", "getProjects: ", e);
        }
        // Called on the thread running this task, also after an error.
        c.onCallback(m.recentIds);
    }
}
