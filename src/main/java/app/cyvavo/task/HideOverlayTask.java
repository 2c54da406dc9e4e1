package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

public final class HideOverlayTask implements Runnable {
    public final CyvaVoEditActivity activity;

    public HideOverlayTask(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // 8 is View.GONE, so the overlay also stops taking layout space.
        activity.binding.overlay.setVisibility(8);
    }
}
