/*
 * Entry page of the test. It loads the bundled questions early. On start, a negative shared gender
 * sends the user to gender selection; otherwise the shared test data is reset and the question
 * page opens. Both paths finish this activity, so it is not left on the back stack behind the next
 * page.
 */
package com.calvinia.cartoon.feature.personality;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityPersonalityStartBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.personality.PersonalityData;
import d.m.a.util.click.ClickFilter;

/**
 * 九型人格入口页。还没选性别时先去性别页（选完回到这里），否则开始答题。
 */
public class PersonalityStartActivity extends BaseActivity {
    public ActivityPersonalityStartBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 题库随包带着，先读进来，答题页就不必等网络
        PersonalityData.getInstance().loadBundledQuestions(this);
        binding.closeButton.setOnClickListener(v -> finish());
        binding.startButton.setOnClickListener(v -> {
            // Repeated fast taps are dropped so the test cannot be started twice.
            if (ClickFilter.isFastClick(v)) {
                return;
            }
            startTest();
        });
    }

    public void startTest() {
        PersonalityData data = PersonalityData.getInstance();
        if (data.gender < 0) {
            // 性别页的 continue 会再打开本页
            startActivity(new Intent(this, PersonalityGenderActivity.class));
            finish();
            return;
        }
        // reset runs only on the path that starts the questions, so the question page always
        // begins from the reset state of the shared data.
        data.reset();
        startActivity(new Intent(this, PersonalityQuestionActivity.class));
        finish();
    }
}
