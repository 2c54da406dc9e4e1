/*
 * Holds the HairEditActivity for the bottom panel listener; the select, show and download
 * runnables reach the activity through it.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;
import com.calvinia.cartoon.feature.haircut.bottompanel.HairEditBottomPanel;

public class HairEditPanelCallback implements HairEditBottomPanel.Listener {
    public final HairEditActivity activity;

    public HairEditPanelCallback(HairEditActivity hairEditActivity) {
        this.activity = hairEditActivity;
    }
}
