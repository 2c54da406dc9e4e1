package app.cyvavo.task;

import android.view.View;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

public final class HideOverlayTask implements Runnable {
    public final CyvaVoEditActivity activity;

    public HideOverlayTask(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // GONE, so the overlay also stops taking layout space.
        activity.binding.overlay.setVisibility(View.GONE);
    }
}
