/*
 * Click listener that switches the background panel to tab 0 through selectTab(0), whichever view
 * was clicked.
 */
package cartoon.editserve.listener.background;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public final class PanelTabZeroClickListener implements View.OnClickListener {
    public final EditServerBackgroundPanel panel;

    @Override
    public final void onClick(View view) {
        panel.selectTab(0);
    }

    public PanelTabZeroClickListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }
}
