/*
 * Click listener that switches to page 4 and shows its guide. It does nothing when the project's
 * image index is already 4, so repeated taps do not replay the guide.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ImageIndex4ClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.projectServer.imageIndex != 4) {
            activity.showPage(4, true);
            activity.showGuide(4);
        }
    }

    public ImageIndex4ClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
