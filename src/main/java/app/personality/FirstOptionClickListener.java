/*
 * Scores the first answer of the current question and moves the quiz on. A question's type1 is
 * 1-based, so a type1 of 3 increments typeCounts[2].
 */
package app.personality;

import android.util.Log;
import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

public final class FirstOptionClickListener implements View.OnClickListener {

    public final PersonalityQuestionActivity activity;

    public FirstOptionClickListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ignored while the other option is held down, so one touch landing on both buttons cannot
        // score twice.
        if (!activity.binding.btnOptionB.isPressed()) {
            activity.typeCounts[activity.questionList.get(activity.currentIndex).type1 - 1]++;
            Log.e("TAG", "initView:type " + (activity.questionList.get(activity.currentIndex).type1 - 1));
            activity.nextQuestion();
        }
    }
}
