package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.CartoonPreviewView;
import app.editor.touch.v2.SingleDragTouchView;

/**
 * Page 5's drag listener: the line of lineView sits at baseOffset (the stored tranY5) plus the
 * drag of the SingleDragTouchView.
 */
public class FloatEditorListener implements SingleDragTouchView.DragListener {
    public final EditServerActivity activity;
    public final float baseOffset;
    public final CartoonPreviewView lineView;

    public FloatEditorListener(EditServerActivity activity, float baseOffset, CartoonPreviewView lineView) {
        this.activity = activity;
        this.baseOffset = baseOffset;
        this.lineView = lineView;
    }
}
