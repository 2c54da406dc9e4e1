/*
 * Guide page shown before picking a photo from the album. It builds its binding by hand from the
 * inflated layout and wires a back arrow and two areas that open the album. The system back key
 * goes through the back arrow's listener. What back and album actually do lives in the listener
 * classes, which receive this activity.
 */
package com.calvinia.cartoon.feature.personality;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityPersonalityToAlbumBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.personality.AlbumClickListener;
import app.personality.BackClickListener;

/**
 * 答题结束（或跳过）后引导去相册选一张自拍。
 */
public class PersonalityToAlbumActivity extends BaseActivity {
    public ActivityPersonalityToAlbumBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_personality_to_album, null, false);
        // Every child is found by id and cast. The argument order has to match the binding
        // constructor, and a layout view of another type makes the cast throw here.
        binding = new ActivityPersonalityToAlbumBinding((RelativeLayout) root,
                (RelativeLayout) root.findViewById(R.id.bottom_layout), (EditText) root.findViewById(R.id.search_text),
                (FrameLayout) root.findViewById(R.id.content_frame), (ImageView) root.findViewById(R.id.first_image),
                (TextView) root.findViewById(R.id.hint_text), (TextView) root.findViewById(R.id.left_text),
                (TextView) root.findViewById(R.id.title_text), (ImageView) root.findViewById(R.id.second_image),
                (RelativeLayout) root.findViewById(R.id.header_layout), (RelativeLayout) root.findViewById(R.id.left_layout),
                (RelativeLayout) root.findViewById(R.id.middle_layout), (RelativeLayout) root.findViewById(R.id.right_layout),
                (RelativeLayout) root.findViewById(R.id.top_layout), (TextView) root.findViewById(R.id.tip_text));
        setContentView(binding.getRoot());
        // firstImage is the back arrow, the content frame the "choose a photo" button
        binding.firstImage.setOnClickListener(new BackClickListener(this));
        binding.contentFrame.setOnClickListener(new AlbumClickListener(this));
        // The right layout gets its own AlbumClickListener and so acts like the content frame.
        binding.rightLayout.setOnClickListener(new AlbumClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // performClick routes the back key through BackClickListener, and super.onBackPressed is
        // not called, so the default finish does not run here.
        binding.firstImage.performClick();
    }
}
