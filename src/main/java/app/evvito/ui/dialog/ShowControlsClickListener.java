/*
 * Click handler for the info icon that shows the style dialog's info panel and starts its 3-second
 * auto-hide, unless the panel is already visible.
 */
package app.evvito.ui.dialog;

import android.view.View;

/**
 * 相当于
 *binding.ivInfo.setOnClickListener(v -> setControlsVisible(true));
 */
public final class ShowControlsClickListener  implements View.OnClickListener {
    public final EvviToStyleDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.setControlsVisible(true);
    }
    public ShowControlsClickListener(EvviToStyleDialog evviToStyleDialog) {
        this.dialog = evviToStyleDialog;
    }
}
