/*
 * Click listener that switches the background panel to tab 1 through selectTab(1), whichever view
 * was clicked.
 */
package cartoon.editserve.listener.background;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public final class PanelTabOneClickListener implements View.OnClickListener {
    public final EditServerBackgroundPanel panel;

    @Override
    public final void onClick(View view) {
        panel.selectTab(1);
    }

    public PanelTabOneClickListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }
}
