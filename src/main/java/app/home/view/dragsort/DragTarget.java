package app.home.view.dragsort;

import android.view.View;

/**
 * The scrolling view a pull effect works on, and whether it is at either end.
 */
public interface DragTarget {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
