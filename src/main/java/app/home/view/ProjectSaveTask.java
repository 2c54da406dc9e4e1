/*
 * Main-thread step posted by ProjectSaveCallback: calls shareResult on the project owner with the
 * path captured at creation.
 */
package app.home.view;

/* compiled from: lambda */
public final class ProjectSaveTask implements Runnable {
    public final HomeProjectsView.ProjectOwner owner;
    public final String path;

    public ProjectSaveTask(HomeProjectsView.ProjectOwner projectOwner, String path) {
        this.owner = projectOwner;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.shareResult(this.path);
    }
}
