/*
 * Vertical pull effect: reads and writes the offset as the view's translationY and takes the
 * finger position from the event's y.
 */
package app.home.view.dragsort;

import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical pull effect: the list moves up and down.
 */
public class DragSortAdapter extends DragHelper {

    public DragSortAdapter(DragTarget target) {
        super(target);
    }

    @Override
    protected float getOffset(View view) {
        return view.getTranslationY();
    }

    @Override
    protected void translate(View view, float offset) {
        view.setTranslationY(offset);
    }

    @Override
    protected float getTouchPosition(MotionEvent event) {
        return event.getY();
    }
}
