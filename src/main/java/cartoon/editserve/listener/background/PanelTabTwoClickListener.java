/*
 * Click listener that switches the background panel to tab 2 through selectTab(2), whichever view
 * was clicked.
 */
package cartoon.editserve.listener.background;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public final class PanelTabTwoClickListener implements View.OnClickListener {
    public final EditServerBackgroundPanel panel;

    @Override
    public final void onClick(View view) {
        panel.selectTab(2);
    }

    public PanelTabTwoClickListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }
}
