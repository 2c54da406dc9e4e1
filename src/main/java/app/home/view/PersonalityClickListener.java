package app.home.view;

import android.view.View;

/**
 * The header's personality icon: opens the personality test the same way as its banner (banner
 * index 2).
 */
public final class PersonalityClickListener implements View.OnClickListener {
    public final RewardPage page;

    public PersonalityClickListener(RewardPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        new HomeFeatureClickHandler(page).onResult(2);
    }
}
