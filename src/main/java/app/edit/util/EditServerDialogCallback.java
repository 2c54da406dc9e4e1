/*
 * Wraps an EditServerActivity as a BannerAnimListener.ActivityResultCallback2; the class stores
 * only the activity reference and defines no callback methods.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.dialog.BannerAnimListener;

/**
 * {@link BannerAnimListener.ActivityResultCallback2} bound to an {@link EditServerActivity}.
 */
public class EditServerDialogCallback implements BannerAnimListener.ActivityResultCallback2 {

    public final EditServerActivity activity;

    public EditServerDialogCallback(EditServerActivity activity) {
        this.activity = activity;
    }
}
