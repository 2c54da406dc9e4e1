/*
 * Turns one-finger vertical drags into dragOffset and applies it to a preview line of the editor
 * reached through the listener, which must be a FloatEditorListener. Each move adds the finger's
 * travel since lastPoint and keeps the sum only within height/2 + 200 either way. It then adds
 * baseOffset and pushes the result to the preview view, the renderer and the saved project.
 */
package app.editor.touch.v2;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.edit.util.FloatEditorListener;
import app.manager.ProjectManager;

public class SingleDragTouchView extends BaseTouchView {
    public static final String TAG = SingleDragTouchView.class.getSimpleName();

    /**
     * Declares no methods; the listener is cast to FloatEditorListener to reach its fields.
     */
    public interface DragListener {
    }

    public DragListener listener;

    public PointF lastPoint = new PointF(0f, 0f);
    /**
     * Accepted range is ±(height/2 + 200); for example, height 1000 allows -700 to 700.
     */
    public float dragOffset = 0f;

    public SingleDragTouchView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }

        //两指以上不处理
        if (e.getPointerCount() >= 2) {
            // Two or more fingers are not consumed.
            return false;
        } else {
            //一指
            if (listener == null) {
                return false;
            }

            PointF currentPoint = new PointF(e.getX(), e.getY());
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint = new PointF(e.getX(), e.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves of at most 1 px on both axes are skipped without updating lastPoint,
                    // so small moves add up.
                    if (Math.abs(e.getX() - lastPoint.x) <= 1 && Math.abs(e.getY() - lastPoint.y) <= 1) {
                        break;
                    }
                    float offset = e.getY() - lastPoint.y;
                    float newDragOffset = dragOffset + offset;
                    if (newDragOffset >= -(getHeight() / 2f + 200) && newDragOffset <= getHeight() / 2f + 200) {
                        dragOffset = newDragOffset;
                    }
                    FloatEditorListener editorListener = (FloatEditorListener) listener;
                    EditServerActivity.reportCompareGesture(editorListener.activity);
                    // A rejected step still runs these updates with the unchanged offset.
                    float lineOffset = dragOffset + editorListener.baseOffset;
                    CartoonPreviewView lineView = editorListener.lineView;
                    lineView.tranY = lineOffset;
                    lineView.invalidate();
                    editorListener.activity.renderHelper.renderView.requestRenderFrame();
                    editorListener.activity.projectServer.tranY5 = lineOffset;
                    // Saves the whole project on every move that gets past the 1 px check.
                    ProjectManager.getInstance().saveProject(editorListener.activity.projectServer);
                    lastPoint = currentPoint;
                    break;
            }
            return true;
        }
    }

}
