/*
 * Click listener that switches the background panel to tab 4 through selectTab(4), whichever view
 * was clicked.
 */
package cartoon.editserve.listener.background;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public final class PanelTabFourClickListener implements View.OnClickListener {
    public final EditServerBackgroundPanel panel;

    @Override
    public final void onClick(View view) {
        panel.selectTab(4);
    }

    public PanelTabFourClickListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }
}
