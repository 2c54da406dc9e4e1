package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/** A tap on the overlay during the zoom guide closes the guide. */
public final class SplashClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SplashClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.optionLayout10.setVisibility(View.GONE);
    }
}
