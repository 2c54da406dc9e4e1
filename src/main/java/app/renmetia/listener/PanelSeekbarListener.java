/*
 * Seekbar change listener for the panel's seekbar view, bound at construction to the edit panel it
 * serves.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FBPanelSeekbarView;
import com.calvinia.cartoon.feature.renmetia.view.RenmeTiaEditPanel;

public class PanelSeekbarListener implements FBPanelSeekbarView.SeekbarChangeListener {
    public final RenmeTiaEditPanel panel;

    public PanelSeekbarListener(RenmeTiaEditPanel renmeTiaEditPanel) {
        this.panel = renmeTiaEditPanel;
    }
}
