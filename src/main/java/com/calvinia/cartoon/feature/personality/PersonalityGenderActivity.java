/*
 * Lets the user pick a gender with two buttons before the test. Close, male, female and continue
 * each get a listener class that receives this activity, so those listeners can read and change
 * gender and the binding. The male button starts selected to match the default gender of 0.
 */
package com.calvinia.cartoon.feature.personality;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityPersonalityGenderBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.personality.CloseClickListener;
import app.personality.ContinueClickListener;
import app.personality.FemaleSelectClickListener;
import app.personality.MaleSelectClickListener;

/**
 * 性别选择页：0 男，1 女；continue 记下性别后回到开始页。
 */
public class PersonalityGenderActivity extends BaseActivity {
    public ActivityPersonalityGenderBinding binding;
    /**
     * Starts at 0 (male), which matches the selected state onCreate gives the male button.
     */
    public int gender = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Exactly one button starts selected; the select listeners are handed this activity to
        // change it from here on.
        binding.maleButton.setSelected(true);
        binding.femaleButton.setSelected(false);
        binding.closeButton.setOnClickListener(new CloseClickListener(this));
        binding.maleButton.setOnClickListener(new MaleSelectClickListener(this));
        binding.femaleButton.setOnClickListener(new FemaleSelectClickListener(this));
        binding.continueButton.setOnClickListener(new ContinueClickListener(this));
    }
}
