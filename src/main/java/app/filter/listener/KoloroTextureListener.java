/*
 * Render callback for the Koloro texture view that keeps the Koloro test activity it was built
 * with, so that callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestKoloroActivity;
import com.garviria.filterset.view.TestKoloroTextureView;

public class KoloroTextureListener implements TestKoloroTextureView.RenderCallback
{
    public final TestKoloroActivity activity;

    public KoloroTextureListener(final TestKoloroActivity activity) {
        this.activity = activity;
    }
}
