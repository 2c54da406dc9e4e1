/*
 * Click handler that switches the edit screen to page 7 by calling showPage with true as its
 * second argument; the clicked button is not read.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public ModeSwitchClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View button) {
        activity.showPage(7, true);
    }
}
