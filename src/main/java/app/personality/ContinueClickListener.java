/*
 * Confirms the chosen gender. On a tap that passes the fast-click filter, it logs a continue
 * event, stores the activity's gender in the shared PersonalityData, logs one of two gender events
 * and opens the start screen.
 */
package app.personality;

import android.content.Intent;
import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;
import com.calvinia.cartoon.feature.personality.PersonalityStartActivity;

import d.m.a.util.click.ClickFilter;

import app.manager.StatsLogger;

import java.util.Objects;

public final class ContinueClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public ContinueClickListener(PersonalityGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /*
         *记录选择的性别并跳转开始页
         * */
        Objects.requireNonNull(activity);
        if (!ClickFilter.isFastClick(v)) {
            StatsLogger.log("\u4e5d\u578b\u4eba\u683c_\u6027\u522b\u9009\u62e9\u9875_continue\u70b9\u51fb", "1.9");
            // MaleSelectClickListener sets this field to 0 and FemaleSelectClickListener sets it
            // to 1. Copying it into the singleton keeps it apart from this activity.
            PersonalityData.getInstance().gender = activity.gender;
            Intent intent = new Intent(activity, PersonalityStartActivity.class);
            // Only 0 takes the first branch; any other value, including 1, logs the second event.
            if (activity.gender == 0) {
                StatsLogger.log("\u4e5d\u578b\u4eba\u683c_\u6027\u522b\u9009\u62e9_\u7537\u751f", "1.9");
            } else {
                StatsLogger.log("\u4e5d\u578b\u4eba\u683c_\u6027\u522b\u9009\u62e9_\u5973\u751f", "1.9");
            }
            activity.startActivity(intent);
        }
    }
}
