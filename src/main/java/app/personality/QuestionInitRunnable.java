/*
 * Sets up the question screen once the questions are known. It reads only the size of the question
 * image so the layout can be resized to it, picks a progress background for 6 to 9 questions,
 * creates one answer slot per question, shows the first question and wires the buttons.
 */
package app.personality;

import android.graphics.BitmapFactory;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

import java.util.Objects;

public final class QuestionInitRunnable implements Runnable {
    public final PersonalityQuestionActivity activity;

    public QuestionInitRunnable(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap is
        // allocated; the options object carries these sizes to ResizeResultLayoutTask.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), R.drawable.personality_question_image, options);
        // View.post runs the resize later from the view's message queue, after the rest of this
        // setup has finished.
        activity.binding.rootView.post(new ResizeResultLayoutTask(activity, options));
        activity.questionCount = activity.questions.size();
        int count = activity.questionCount;
        // Any count outside 6 to 9 keeps the progress image already set in the layout.
        if (count == 6) {
            activity.binding.progressImage.setImageResource(R.drawable.progress_bg_6);
        } else if (count == 7) {
            activity.binding.progressImage.setImageResource(R.drawable.progress_bg_7);
        } else if (count == 8) {
            activity.binding.progressImage.setImageResource(R.drawable.progress_bg_8);
        } else if (count == 9) {
            activity.binding.progressImage.setImageResource(R.drawable.progress_bg_9);
        }
        // One int per question, all starting at 0.
        activity.answers = new int[activity.questions.size()];
        activity.showQuestion(0);
        activity.binding.firstOption.setOnClickListener(new FirstOptionClickListener(activity));
        activity.binding.secondOption.setOnClickListener(new SecondOptionClickListener(activity));
        activity.binding.showDialogButton.setOnClickListener(new ShowDialogClickListener(activity));
        activity.binding.skipButton.setOnClickListener(new SkipQuestionClickListener(activity));
    }
}
