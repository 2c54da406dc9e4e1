/*
 * Handles an offset change on the dual-range touch view. It reports the compare gesture, copies
 * the offsets into the secondary translation editor and redraws it, and requests a GL frame. It
 * then stores the offsets in the project and saves it on every event. TranslationSyncRunnable
 * reads and writes the same two project fields.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.DualRangeTouchView;
import app.edit.util.v2.SecondaryTranslationEditor;
import app.manager.ProjectManager;

public class SecondaryTranslationListener implements DualRangeTouchView.RangeChangeListener {
    public final EditServerActivity activity;
    public final SecondaryTranslationEditor editor;

    public SecondaryTranslationListener(EditServerActivity editServerActivity, SecondaryTranslationEditor secondaryTranslationEditor) {
        this.activity = editServerActivity;
        this.editor = secondaryTranslationEditor;
    }

    @Override
    public void onTranslationChanged(float offsetX, float offsetY) {
        EditServerActivity.reportCompareGesture(this.activity);
        SecondaryTranslationEditor secondaryTranslationEditor = this.editor;
        secondaryTranslationEditor.offsetX = offsetX;
        secondaryTranslationEditor.offsetY = offsetY;
        secondaryTranslationEditor.invalidate();
        this.activity.renderHelper.renderView.requestRenderFrame();
        // offsetX is stored in tranY40 and offsetY in tranY41.
        activity.projectServer.tranY40 = offsetX;
        activity.projectServer.tranY41 = offsetY;
        ProjectManager.getInstance().saveProject(this.activity.projectServer);
    }
}
