/*
 * Switches the edit activity to page 3 and shows its guide. Taps while projectServer.imageIndex is
 * already 3 do nothing.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class SwitchToTabClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SwitchToTabClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditServerActivity activity = this.activity;
        if (activity.projectServer.imageIndex != 3) {
            activity.showPage(3, true);
            activity.showGuide(3);
        }
    }
}
