/*
 * Handles a line change on the dual-line touch view. It reports the compare gesture, copies the
 * new offsets into the translation editor and redraws it, and requests a GL frame. It then stores
 * the offsets in the project and saves it, so the project is written on every change event.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.DualLineTouchView;
import app.edit.util.v2.TranslationEditor;
import app.manager.ProjectManager;

public class ProjectTranslationListener implements DualLineTouchView.LineChangeListener {
    public final EditServerActivity activity;
    public final TranslationEditor editor;

    public ProjectTranslationListener(EditServerActivity editServerActivity, TranslationEditor translationEditor) {
        this.activity = editServerActivity;
        this.editor = translationEditor;
    }

    @Override
    public void onTranslationChanged(float offsetX, float offsetY) {
        EditServerActivity.reportCompareGesture(this.activity);
        TranslationEditor translationEditor = this.editor;
        translationEditor.offsetX = offsetX;
        translationEditor.offsetY = offsetY;
        translationEditor.invalidate();
        this.activity.renderHelper.renderView.requestRenderFrame();
        // offsetX is stored in tranY30 and offsetY in tranY31.
        activity.projectServer.tranY30 = offsetX;
        activity.projectServer.tranY31 = offsetY;
        ProjectManager.getInstance().saveProject(this.activity.projectServer);
    }
}
