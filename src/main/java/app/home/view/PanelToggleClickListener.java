/*
 * Click listener that flips the header's panel: it expands the panel when isExpanded() reports
 * false and otherwise collapses it, so each click toggles the state.
 */
package app.home.view;

import android.view.View;

public final class PanelToggleClickListener implements View.OnClickListener {
    public final HomeHeaderView host;

    public PanelToggleClickListener(HomeHeaderView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (!host.binding.panel.isExpanded()) {
            host.binding.panel.expand();
        } else {
            host.binding.panel.collapse();
        }
    }
}
