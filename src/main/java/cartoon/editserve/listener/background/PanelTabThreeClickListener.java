/*
 * Click listener that switches the background panel to tab 3 through selectTab(3), whichever view
 * was clicked.
 */
package cartoon.editserve.listener.background;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public final class PanelTabThreeClickListener implements View.OnClickListener {
    public final EditServerBackgroundPanel panel;

    @Override
    public final void onClick(View view) {
        panel.selectTab(3);
    }

    public PanelTabThreeClickListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }
}
