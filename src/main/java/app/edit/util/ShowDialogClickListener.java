/*
 * On each click, builds and shows a new BannerAnimListener for the activity with a
 * DialogConfirmCallback. A null activity makes requireNonNull throw first.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.dialog.BannerAnimListener;

import java.util.Objects;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        new BannerAnimListener(activity, new DialogConfirmCallback(activity)).show();
    }

    public ShowDialogClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
