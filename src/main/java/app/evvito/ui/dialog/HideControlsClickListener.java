/*
 * Click handler for the info close text that hides the style dialog's info panel; it does nothing
 * if the panel is already hidden.
 */
package app.evvito.ui.dialog;

import android.view.View;

/**
 * 相当于
 * binding.tvInfoClose.setOnClickListener(v -> setControlsVisible(false));
 */
public final class HideControlsClickListener implements View.OnClickListener {
    public final EvviToStyleDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.setControlsVisible(false);
    }
    public HideControlsClickListener(EvviToStyleDialog evviToStyleDialog) {
        this.dialog = evviToStyleDialog;
    }
}
