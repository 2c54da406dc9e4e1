/*
 * Wraps one project id so that a recent-list update can be queued as a Runnable. Its run executes
 * a ProjectListTask synchronously on the current thread, with a RecentProjectCallback for that id.
 */
package app.manager;

/**
 * 添加最近使用：先读出最近使用的 id 列表，再由 RecentProjectCallback 把 projectId 放到最前并保存。
 * 在后台线程运行。
 */
public final class AddRecentTask implements Runnable {
    public final ProjectManager manager;
    public final long projectId;

    public AddRecentTask(ProjectManager manager, long projectId) {
        this.manager = manager;
        this.projectId = projectId;
    }

    @Override
    public void run() {
        new ProjectListTask(manager, new RecentProjectCallback(manager, projectId)).run();
    }
}
