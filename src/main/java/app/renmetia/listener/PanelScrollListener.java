/*
 * Scroll listener for the vertical scroll view, bound at construction to the edit panel it serves.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.RenmeTiaEditPanel;
import com.calvinia.cartoon.view.VerticalScrollView;

public class PanelScrollListener implements VerticalScrollView.OnScrollListener {
    public final RenmeTiaEditPanel panel;

    public PanelScrollListener(RenmeTiaEditPanel renmeTiaEditPanel) {
        this.panel = renmeTiaEditPanel;
    }
}
