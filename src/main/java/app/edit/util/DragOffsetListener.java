/*
 * Drag listener for a single-drag touch view. It keeps the edit activity, the drag editor and an
 * offset value captured when the listener was built.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.edit.util.v2.DragEditor;
import app.editor.touch.v2.SingleDragTouchView;

public class DragOffsetListener implements SingleDragTouchView.DragListener {
    public final EditServerActivity activity;
    public final DragEditor editor;
    /**
     * Fixed at construction; later drags do not change this field.
     */
    public final float startOffset;

    public DragOffsetListener(EditServerActivity editServerActivity, float startOffset, DragEditor dragEditor) {
        this.activity = editServerActivity;
        this.startOffset = startOffset;
        this.editor = dragEditor;
    }
}
