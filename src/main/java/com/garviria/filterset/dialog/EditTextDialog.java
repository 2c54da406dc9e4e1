/*
 * Shows a one-field text input as a dialog fragment: onCreateView inflates the binding, fills in
 * the preset text and wires the root, the cancel button, the input and the done button to their
 * handlers. text is read only when the view is created and onDone only when done is tapped, so
 * both must be set before those moments.
 */
package com.garviria.filterset.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import com.garviria.filterset.databinding.FsDialogEditTextBinding;

import d.g.a.dialoglisteners.EditTextFocusClearListener;
import d.g.a.dialoglisteners.EditTextFocusDismissListener;
import d.g.a.dialoglisteners.EditTextShowKeyboardListener;

/**
 * 单行输入框对话框：text 是初始内容，点确定时把输入交给 onDone 后关闭；点取消或空白处直接关闭。
 */
public class EditTextDialog extends DialogFragment {
    /**
     * Replaced by a new binding each time the view is created.
     */
    public FsDialogEditTextBinding binding;
    public String text;
    public Consumer<String> onDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FsDialogEditTextBinding.inflate(inflater, container, false);
        if (text != null) {
            binding.editText.setText(text);
            // Puts the cursor after the last character so typing continues the preset text.
            binding.editText.setSelection(text.length());
        }
        binding.getRoot().setOnClickListener(new EditTextFocusDismissListener(this));
        binding.btnCancel.setOnClickListener(new EditTextFocusClearListener(this));
        binding.editText.setOnClickListener(new EditTextShowKeyboardListener(this));
        binding.btnDone.setOnClickListener(v -> {
            if (onDone != null) {
                // The callback gets the text as a String at the moment of the tap; without onDone
                // the dialog still closes.
                onDone.accept(binding.editText.getText().toString());
            }
            binding.editText.clearFocus();
            // Unlike dismiss, this variant does not throw if the activity has already saved its
            // state.
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }
}
