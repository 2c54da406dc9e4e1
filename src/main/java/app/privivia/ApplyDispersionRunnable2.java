/*
 * Runs as a one-shot job that writes the activity's edited effect settings back into its data,
 * then persists them through ProjectManager, and only after that returns control to the activity
 * via postAction. The saves read fields that are set just before them, so the write-back must stay
 * ahead of the saves.
 */
package app.privivia;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import app.manager.ProjectManager;

/**
 * Copies the edited effect into the item or project, saves the history and the project, then posts
 * PriviViaCallback2 to the activity.
 */
public final class ApplyDispersionRunnable2 implements Runnable {
    public final PriviViaActivity activity;

    public ApplyDispersionRunnable2(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PriviViaActivity priviViaActivity = this.activity;
        AnimateItem animateItem = priviViaActivity.animateItem;
        // Only one effect is written. An item that has a dispersion gets a new Dispersion built
        // from the activity's, so the item holds its own object rather than the activity's.
        // Otherwise the saber data goes to the project. If the item has neither, only the saves
        // run.
        if (animateItem.dispersionBean != null) {
            animateItem.dispersionBean = new Dispersion(priviViaActivity.dispersion);
        } else if (animateItem.saberParamBean != null) {
            ProjectAnimate projectAnimate = priviViaActivity.animateProject;
            projectAnimate.saberInfo = priviViaActivity.saberInfo;
            projectAnimate.saberParamBean = priviViaActivity.saberParamBean;
        }
        ProjectManager.getInstance().saveHistoryProject(priviViaActivity.historyProject, false);
        ProjectManager.getInstance().saveProject(priviViaActivity.animateProject);
        priviViaActivity.postAction(new PriviViaCallback2(priviViaActivity));
    }
}
