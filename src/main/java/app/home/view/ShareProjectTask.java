/*
 * Runnable that calls shareProject on the owner with the animated flag and project captured at
 * creation, so sharing can be scheduled for later.
 */
package app.home.view;

import com.calvinia.cartoon.bean.BaseProject;

/* compiled from: lambda */
public final class ShareProjectTask implements Runnable {
    public final HomeProjectsView.ProjectOwner owner;
    public final boolean animated;
    public final BaseProject project;

    public ShareProjectTask(HomeProjectsView.ProjectOwner projectOwner, boolean animated, BaseProject baseProject) {
        this.owner = projectOwner;
        this.animated = animated;
        this.project = baseProject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.shareProject(this.animated, this.project);
    }
}
