/*
 * Runnable that reloads the project ids through loadProjectIds and hands the stored time, with the
 * manager, to a RecentProjectCallback for the result.
 */
package app.manager;

public final class ProjectUpdateTask implements Runnable{

    public final ProjectManager manager;
    public final long time;

    public ProjectUpdateTask(ProjectManager manager, long time) {
        this.manager = manager;
        this.time = time;
    }

    @Override
    public final void run() {
        manager.loadProjectIds(new RecentProjectCallback(manager, time));
    }
}
