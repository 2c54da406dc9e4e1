/*
 * Handles a tap on the home page entry: it stores a placeholder selection, opens
 * EvviToMainActivity from the page's context and logs a stats event.
 */
package app.home.view;

import android.content.Intent;
import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import app.manager.SelectedTemplate;
import app.manager.StatsLogger;

public final class EvviToEntryClickListener implements View.OnClickListener {
    public final RenmeTiaPage fragment;

    public EvviToEntryClickListener(RenmeTiaPage renmeTiaPage) {
        this.fragment = renmeTiaPage;
    }

    @Override
    public final void onClick(View view) {
        HomeToonItem homeToonItem = new HomeToonItem();
        homeToonItem.type = 3;
        homeToonItem.id = -1;
        // The item is selected before startActivity is called, so SelectedTemplate already holds
        // it if the new screen reads it.
        SelectedTemplate.instance.select(homeToonItem);
        fragment.context.startActivity(new Intent(fragment.context, EvviToMainActivity.class));
        StatsLogger.logToonHubEvent("Evvito_捏脸_facemix点击", "2.4");
    }
}
