/*
 * Starts a batch save on the calling thread. For each HistoryProject in the list it raises both
 * shared counters, looks up the matching BaseProject, lets the host prepare and save it, and then
 * calls save with a SaveProjectCallback. That callback shares the counters, the list and the
 * cancel flag, and it decides when the whole batch has finished.
 */
package app.home.view;

import app.manager.ProjectManager;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

//保存project
public final class SaveProjectsRunnable implements Runnable {
    public final HomeProjectsView host;
    public final List projects;
    public final AtomicInteger savedCount;
    public final AtomicInteger pendingCount;
    public final AtomicBoolean cancelled;

    public SaveProjectsRunnable(HomeProjectsView host, List projects, AtomicInteger savedCount, AtomicInteger pendingCount, AtomicBoolean cancelled) {
        this.host = host;
        this.projects = projects;
        this.savedCount = savedCount;
        this.pendingCount = pendingCount;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {

        for (int i = 0; i < projects.size(); i++) {
            // Every element must be a HistoryProject, or this cast throws.
            HistoryProject project = (HistoryProject) projects.get(i);
            // Both counters rise before save is launched, so a completing callback cannot see the
            // full count until every project has been started.
            savedCount.getAndIncrement();
            pendingCount.getAndIncrement();
            BaseProject baseProject = ProjectManager.getInstance().getProject(project.id);
            host.setEditManagerAndGATemplate(project);
            host.saveProject(baseProject, project);
            // Checked after the host's saveProject but before save, so a cancel stops the loop and
            // leaves this project without a callback, while saves already launched still complete.
            if (cancelled.get()) {
                return;
            }
            // savedCount goes into the slot the callback stores as pendingCount, and pendingCount
            // into the one it stores as savedCount; the callback therefore lowers this savedCount
            // and compares this pendingCount with the list size.
            baseProject.save(new SaveProjectCallback(host, project,
                    savedCount,
                    pendingCount,
                    projects,
                    cancelled));
        }
    }
}
