/*
 * Scores the second answer of the current question through its 1-based type2 and moves to the next
 * question. A type2 of 9 increments typeCounts[8].
 */
package app.personality;

import android.util.Log;
import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

public final class SecondOptionClickListener implements View.OnClickListener {

    public final PersonalityQuestionActivity activity;

    public SecondOptionClickListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Skipped while the first option is held down, so a touch landing on both buttons counts
        // only once.
        if (!activity.binding.btnOptionA.isPressed()) {
            activity.typeCounts[activity.questionList.get(activity.currentIndex).type2 - 1]++;
            Log.e("TAG", "initView:type " + (activity.questionList.get(activity.currentIndex).type2 - 1));
            activity.nextQuestion();
        }
    }
}
