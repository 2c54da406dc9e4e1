/*
 * Gives typed access to the edit-text dialog layout: inflate creates the view tree, optionally
 * adds it to a parent, and the constructor resolves the input field and both buttons once.
 */
package com.garviria.filterset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of fs_dialog_edit_text: the input and its two buttons.
 */
public final class FsDialogEditTextBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText editText;
    public final TextView btnCancel;
    public final TextView btnDone;

    private FsDialogEditTextBinding(FrameLayout rootView) {
        this.rootView = rootView;
        editText = rootView.findViewById(R.id.edit_text);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnDone = rootView.findViewById(R.id.btn_done);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FsDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root read its layout attributes
        // against it; attaching is then done by hand only when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fs_dialog_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root element must be a FrameLayout for this cast to pass.
        return new FsDialogEditTextBinding((FrameLayout) root);
    }
}
