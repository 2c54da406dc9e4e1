package app.home.view;

/* compiled from: lambda */
public final /* synthetic */ class ProjectSaveTask implements Runnable {
    public final /* synthetic */ HomeProjectsView.ProjectOwner owner;
    public final /* synthetic */ String path;

    public /* synthetic */ ProjectSaveTask(HomeProjectsView.ProjectOwner projectOwner, String path) {
        this.owner = projectOwner;
        this.path = path;
    }

    /**
     * Passes the saved path to the owner's handler. ProjectSaveCallback posts this task with zero
     * delay.
     */
    @Override // java.lang.Runnable
    public final void run() {
        this.owner.shareResult(this.path);
    }
}
