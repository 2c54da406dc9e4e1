/*
 * Inflates a bound layout into this RelativeLayout and switches its label between a highlighted
 * and a plain look, with a mark view shown only in the highlighted state.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.databinding.LayoutPersonaltyResultTextViewBinding;

/**
 * 个性结果页顶部文字视图
 */
public class PersonalResultTopTextView extends RelativeLayout {

    public final LayoutPersonaltyResultTextViewBinding binding;

    public PersonalResultTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // attachToParent is true, so the inflated views become children of this view.
        binding = LayoutPersonaltyResultTextViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setHighlighted(boolean highlighted) {
        // Highlighted gives white bold text with 0.05 em letter spacing and a visible mark.
        // Otherwise the mark is GONE, so it takes no layout space.
        if (highlighted) {
            binding.textView.setTextColor(Color.WHITE);
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.textView.setLetterSpacing(0.05f);
            binding.markView.setVisibility(View.VISIBLE);
        } else {
            binding.textView.setTextColor(Color.parseColor("#FFEDEDED"));
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.textView.setLetterSpacing(0);
            binding.markView.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        binding.textView.setText(text);
    }
}
