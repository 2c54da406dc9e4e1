/*
 * Click listener that shows page 0 with the second argument true on every click, even when page 0
 * is already current.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ImageIndex0ClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.showPage(0, true);
    }

    public ImageIndex0ClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
