/*
 * Click listener that switches to page 2 and shows its guide. It does nothing when the project's
 * image index is already 2, so repeated taps do not replay the guide.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ImageIndex2ClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.projectServer.imageIndex != 2) {
            activity.showPage(2, true);
            activity.showGuide(2);
        }
    }

    public ImageIndex2ClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
