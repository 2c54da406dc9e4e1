/*
 * Builds a frameless dialog from a hand-made view binding and fills it with a name and a
 * description given at construction. Any tap on its root closes it. The constructor only stores
 * the values. All views are created and filled in onCreate, so the fields have to be set before
 * the dialog is shown.
 */
package com.calvinia.cartoon.feature.personality;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.DialogPersonalityChooseBinding;

/**
 * 结果页的类型详情弹窗：类型图标、名字和说明；点任意处关闭。
 */
public class PersonalityChooseDialog extends Dialog {
    public DialogPersonalityChooseBinding binding;
    public final int typeIndex;
    public final String typeName;
    public final String description;

    public PersonalityChooseDialog(@NonNull Context context, int typeIndex, String typeName, String description) {
        super(context);
        this.typeIndex = typeIndex;
        this.typeName = typeName;
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView below; Android rejects a
        // feature request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = getLayoutInflater().inflate(R.layout.dialog_personality_choose, null, false);
        // Each child is looked up by id and cast to the type the binding constructor expects, in
        // that argument order. A layout whose view types change makes the cast throw here.
        binding = new DialogPersonalityChooseBinding((RelativeLayout) root,
                (CardView) root.findViewById(R.id.card_view), (ImageView) root.findViewById(R.id.icon_view),
                (ImageView) root.findViewById(R.id.icon_view2), (RelativeLayout) root.findViewById(R.id.icon_view3),
                (TextView) root.findViewById(R.id.tv_description), (TextView) root.findViewById(R.id.tv_name),
                (TextView) root.findViewById(R.id.text_view));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background removes the default dialog frame, so only the
            // layout's own card and shapes show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The icon comes from one fixed drawable resource; only the name and the description
        // depend on the constructor arguments.
        binding.iconView.setImageResource(R.drawable.personality_type_icon);
        binding.tvName.setText(typeName);
        binding.tvDescription.setText(description);
        // This is the only close action the dialog sets: a tap on the root layout.
        binding.getRoot().setOnClickListener(v -> dismiss());
    }
}
