/*
 * Shows the result type name, a subtitle, the type description and the made picture. The type
 * index is clamped into the range of the shared name list, so every lookup by typeIndex stays in
 * bounds. Tapping the name opens the detail dialog with the same name and description. Save hands
 * the work to a background task unless there is no picture or saved is already true. Opening the
 * page sets the shared data's unlocked flag.
 */
package com.calvinia.cartoon.feature.personality;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.view.PersonalResultTopTextView;

import app.personality.PersonalityData;
import app.personality.PersonalityState;
import app.personality.ShowResultTask;
import app.util.ThreadUtil;

/**
 * 九型人格结果页。Extras: "resultImagePath" (the made picture), "typeIndex" (0..8), "project".
 */
public class PersonalityResultActivity extends BaseActivity {
    public String resultImage;
    public int typeIndex;
    public boolean saved;

    public ImageView resultImageView;
    public PersonalResultTopTextView typeTitleView;
    public PersonalResultTopTextView subTitleView;
    public TextView descriptionText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_result);
        resultImageView = findViewById(R.id.result_image);
        typeTitleView = findViewById(R.id.type_title_view);
        subTitleView = findViewById(R.id.sub_title_view);
        descriptionText = findViewById(R.id.description_text);

        resultImage = getIntent().getStringExtra("resultImagePath");
        // Without the extra, the type stored in the shared PersonalityData is used.
        typeIndex = getIntent().getIntExtra("typeIndex", PersonalityData.getInstance().typeIndex);
        // Clamps to 0..size-1. With nine names, 12 becomes 8 and -1 becomes 0, so the get calls
        // below cannot go out of range.
        typeIndex = Math.max(0, Math.min(typeIndex, PersonalityState.typeNames.size() - 1));
        PersonalityData.getInstance().unlocked = true;

        typeTitleView.setText(PersonalityState.typeNames.get(typeIndex));
        typeTitleView.setHighlighted(true);
        subTitleView.setText(getString(R.string.enneagram_sub_title));
        subTitleView.setHighlighted(false);
        descriptionText.setText(getTypeDescription(typeIndex));
        if (!TextUtils.isEmpty(resultImage)) {
            // A missing or unreadable file decodes to null, and the image view then keeps whatever
            // the layout gives it.
            Bitmap bitmap = BitmapFactory.decodeFile(resultImage);
            if (bitmap != null) {
                resultImageView.setImageBitmap(bitmap);
            }
        }
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.save_button).setOnClickListener(this::onSaveClick);
        // The dialog receives the same name and description text as this page, read again from the
        // shared list and the string array.
        typeTitleView.setOnClickListener(v -> showChooseDialog());
    }

    public String getTypeDescription(int type) {
        String[] descriptions = getResources().getStringArray(R.array.personality_type_descriptions);
        // An index past the end of the string array gives an empty description instead of an
        // exception.
        return type < descriptions.length ? descriptions[type] : "";
    }

    public void showChooseDialog() {
        new PersonalityChooseDialog(this, typeIndex, PersonalityState.typeNames.get(typeIndex),
                getTypeDescription(typeIndex)).show();
    }

    public void onSaveClick(View v) {
        // Taps do nothing when there is no picture path or once saved is true.
        if (TextUtils.isEmpty(resultImage) || saved) {
            return;
        }
        ThreadUtil.executor.execute(new ShowResultTask(this));
    }
}
