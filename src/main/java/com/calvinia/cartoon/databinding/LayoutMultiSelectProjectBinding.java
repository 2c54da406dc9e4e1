/*
 * Holds the thirteen views of the projects multi-select bar. inflate loads
 * layout_multi_select_project and passes the root to bind, which finds the other twelve views by
 * id and hands them to the constructor in field order. This class only stores references. Which
 * views are shown in which state is set by the code that uses the binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for layout_multi_select_project: the projects multi-select bar. Idle it shows delete and
 * select-all; with a selection it shows the count, the action (save) and clear buttons.
 */
public final class LayoutMultiSelectProjectBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView historyDeleteButton;
    @NonNull
    public final TextView selectAllButton;
    @NonNull
    public final TextView cancelSelectAllButton;
    @NonNull
    public final LinearLayout selectedLayout;
    @NonNull
    public final ImageView activeIcon;
    @NonNull
    public final ImageView inactiveIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final TextView clearLabel;

    /**
     * Parameters are stored as given, in declaration order, with no null check, so a caller that
     * builds the binding by hand must pass views that were actually found.
     */
    public LayoutMultiSelectProjectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
                                           @NonNull ImageView historyDeleteButton, @NonNull TextView selectAllButton,
                                           @NonNull TextView cancelSelectAllButton, @NonNull LinearLayout selectedLayout,
                                           @NonNull ImageView activeIcon, @NonNull ImageView inactiveIcon,
                                           @NonNull TextView countText, @NonNull ImageView actionButton,
                                           @NonNull TextView actionLabel, @NonNull ImageView clearButton,
                                           @NonNull TextView clearLabel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.historyDeleteButton = historyDeleteButton;
        this.selectAllButton = selectAllButton;
        this.cancelSelectAllButton = cancelSelectAllButton;
        this.selectedLayout = selectedLayout;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
        this.countText = countText;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.clearButton = clearButton;
        this.clearLabel = clearLabel;
    }

    @NonNull
    public static LayoutMultiSelectProjectBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the bar itself; parent, when
        // given, only supplies its layout params.
        View root = inflater.inflate(R.layout.layout_multi_select_project, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; the bar is appended as parent's
            // last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMultiSelectProjectBinding bind(@NonNull View root) {
        // Arguments are matched to constructor parameters by position, two to a line. Neighbouring
        // parameters often share a type, such as activeIcon and inactiveIcon or actionLabel and
        // clearLabel, so a swapped pair still compiles and only shows up as the wrong view on
        // screen. The root must be a RelativeLayout or the cast throws ClassCastException, and the
        // children use findViewById, so a missing id is not reported by name.
        return new LayoutMultiSelectProjectBinding((RelativeLayout) root,
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.historyDeleteButton),
                root.findViewById(R.id.selectAllButton), root.findViewById(R.id.cancelSelectAllButton),
                root.findViewById(R.id.selectedLayout), root.findViewById(R.id.activeIcon),
                root.findViewById(R.id.inactiveIcon), root.findViewById(R.id.countText),
                root.findViewById(R.id.actionButton), root.findViewById(R.id.actionLabel),
                root.findViewById(R.id.clearButton), root.findViewById(R.id.clearLabel));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
