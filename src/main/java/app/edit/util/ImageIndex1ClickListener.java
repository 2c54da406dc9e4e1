package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ImageIndex1ClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        EditServerActivity activity = this.activity;
        // Switches only when image 1 is not already shown; unlike indexes 2 and 4, the edit panel
        // is left as is.
        if (activity.projectServer.imageIndex != 1) {
            activity.switchImage(1, true);
        }
    }

    public ImageIndex1ClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
