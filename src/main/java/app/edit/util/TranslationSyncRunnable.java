/*
 * Keeps the secondary translation editor, the range touch view and the project in step, then
 * renders and schedules a second render 200 ms later. The first run after opening from history is
 * flagged by fromHistoryPending. It loads the saved offsets into the editor and the touch view,
 * then clears the flag. Every later run goes the other way: it copies the touch view's offsets
 * into the editor and the project, then saves the project.
 */
package app.edit.util;

import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.DualRangeTouchView;
import app.edit.util.v2.SecondaryTranslationEditor;
import app.manager.ProjectManager;
import app.util.ThreadUtil;

public final class TranslationSyncRunnable implements Runnable {
    public final EditServerActivity activity;
    public final SecondaryTranslationEditor editor;
    public final DualRangeTouchView state;

    @Override
    public final void run() {
        if (activity.fromHistoryPending) {
            // first pass: apply the saved translation to the editor and the touch view
            ProjectServer projectServer = activity.projectServer;
            editor.setTranslation(projectServer.tranY40, projectServer.tranY41);
            activity.fromHistoryPending = false;
            ProjectServer savedProject = activity.projectServer;
            state.topOffset = savedProject.tranY40;
            state.bottomOffset = savedProject.tranY41;
        } else {
            editor.setTranslation(state.topOffset, state.bottomOffset);
            ProjectServer projectServer = activity.projectServer;
            projectServer.tranY40 = state.topOffset;
            projectServer.tranY41 = state.bottomOffset;
            ProjectManager.getInstance().saveProject(activity.projectServer);
        }
        activity.renderHelper.render(activity.selectedIndex);
        // The follow-up render runs on the main thread through ActivityRefreshRunnable, and is
        // skipped if the activity is gone by then.
        ThreadUtil.runDelayedOnMain(new ActivityRefreshRunnable(activity), 200L);
    }

    public TranslationSyncRunnable(EditServerActivity editServerActivity, SecondaryTranslationEditor secondaryTranslationEditor, DualRangeTouchView dualRangeTouchView) {
        this.activity = editServerActivity;
        this.editor = secondaryTranslationEditor;
        this.state = dualRangeTouchView;
    }
}
