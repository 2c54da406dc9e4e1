/*
 * Runs the question loop. onCreate makes sure the bundled questions are loaded and hands loading
 * to a worker task, which is expected to fill questions. showQuestion puts one question and its
 * progress on screen. nextQuestion either advances or, after the last question, turns typeCounts
 * into a result type and opens the photo picking page. Per its doc, nextQuestion is called only
 * after an option has counted its vote, so typeCounts is up to date when the result is picked.
 */
package com.calvinia.cartoon.feature.personality;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityPersonalityQuestionBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.personality.bean.Question;

import app.personality.ExitTestClickListener;
import app.personality.PersonalityData;
import app.personality.QuestionLoadRunnable;
import app.util.ThreadUtil;

import java.util.List;

/**
 * 答题页：每题两个选项，各记一票给对应类型；答完按票数最多的类型得出结果，再去选照片。
 */
public class PersonalityQuestionActivity extends BaseActivity {

    public ActivityPersonalityQuestionBinding binding;
    public List<Question> questions;
    /** same list as questions; the option listeners read it */
    public List<Question> questionList;
    public int questionCount;
    public int currentIndex;
    /** votes per type, index = type - 1 */
    public int[] typeCounts = new int[9];
    /** answered type (1-based) per question, 0 = not answered */
    public int[] answers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.showDialogButton.setOnClickListener(new ExitTestClickListener(this));
        // 题库已在开始页读入；这里再确认一次，再交给加载任务
        PersonalityData.getInstance().loadBundledQuestions(this);
        // The load runs on the shared executor. Until questions is set, showQuestion returns
        // without changing anything.
        ThreadUtil.executor.execute(new QuestionLoadRunnable(this));
    }

    public void showQuestion(int index) {
        // Early or out-of-range calls are ignored, so currentIndex keeps pointing at the last
        // question actually shown.
        if (questions == null || index < 0 || index >= questions.size()) {
            return;
        }
        questionList = questions;
        currentIndex = index;
        Question question = questions.get(index);
        binding.questionView.setText(question.question);
        binding.btnOptionA.setText(question.optionA);
        binding.btnOptionB.setText(question.optionB);
        // Progress is shown 1-based, for example index 0 of a 20-question list is formatted with 1
        // and 20.
        binding.progressText.setText(getString(R.string.personality_question_progress, index + 1, questions.size()));
    }

    /**
     * Called after an option counted its vote: shows the next question, or finishes the test.
     */
    public void nextQuestion() {
        if (answers != null && currentIndex < answers.length) {
            answers[currentIndex] = 1;
        }
        // With 20 questions, currentIndex 18 shows index 19, and a call at index 19 ends the test.
        if (currentIndex + 1 < questions.size()) {
            showQuestion(currentIndex + 1);
            return;
        }
        // pickType chooses the type from the vote counts. The result goes into the shared
        // PersonalityData before the next page starts, so that page can read it.
        PersonalityData.getInstance().setResult(PersonalityData.pickType(typeCounts));
        startActivity(new Intent(this, PersonalityToAlbumActivity.class));
        // Finishing keeps the back key from returning to a completed test.
        finish();
    }
}
