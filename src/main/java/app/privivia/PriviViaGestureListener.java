/*
 * Gesture listener for the render view that keeps a reference to the PriviVia editor activity and
 * overrides no methods itself.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.render.GestureAnimateRenderView;

public class PriviViaGestureListener implements GestureAnimateRenderView.GestureListener {
    public final PriviViaActivity activity;

    public PriviViaGestureListener(PriviViaActivity activity) {
        this.activity = activity;
    }
}
