/*
 * Leaves the quiz unanswered. It logs the skip event, sets the skipped flag on PersonalityState
 * and replaces the question screen with the album picker.
 */
package app.personality;

import android.content.Intent;
import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;
import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

import app.manager.StatsLogger;

public final class SkipQuestionClickListener implements View.OnClickListener {

    public final PersonalityQuestionActivity activity;

    public SkipQuestionClickListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StatsLogger.logToonHubEvent("九型人格_问题回答页_跳过点击", "2.2");
        // This flag makes PersonalityPhotoTask derive the personality type from the photo instead
        // of from the answers.
        PersonalityState.getInstance().skipped = true;
        Intent intent = new Intent(activity, PersonalityToAlbumActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
