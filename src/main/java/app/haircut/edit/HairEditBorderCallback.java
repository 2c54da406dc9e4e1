/*
 * Holds the HairEditActivity for the EditBorderFrameLayout border listener role; it adds no other
 * state or behaviour.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;
import com.calvinia.cartoon.view.EditBorderFrameLayout;

public class HairEditBorderCallback implements EditBorderFrameLayout.BorderListener {
    public final HairEditActivity activity;

    public HairEditBorderCallback(HairEditActivity hairEditActivity) {
        this.activity = hairEditActivity;
    }
}
