/*
 * Holds the views of the double-template import page. inflate creates the layout with no parent
 * and hands its root to bind. bind fetches each child through LayoutBinding.requireView and passes
 * them to the constructor. The two face slots mirror each other, each a RelativeLayout holding an
 * image and a text.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;

/**
 * Views of the double-template import page (activity_double_import): the template preview, the two
 * face slots and the start button.
 */
public final class ActivityDoubleImportBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final RelativeLayout face1Layout;
    @NonNull
    public final ImageView face1Image;
    @NonNull
    public final TextView face1Text;
    @NonNull
    public final RelativeLayout face2Layout;
    @NonNull
    public final ImageView face2Image;
    @NonNull
    public final TextView face2Text;
    /**
     * Bound to double_import_both, a view separate from confirmButton.
     */
    @NonNull
    public final TextView importBothButton;
    @NonNull
    public final TextView confirmButton;

    /**
     * The parameter order matches the field order and the order of bind's arguments. Many
     * neighbouring parameters share a type: TextView, ImageView or RelativeLayout. A swapped pair
     * therefore compiles and quietly binds the wrong view.
     */
    public ActivityDoubleImportBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout titleBar,
                                       @NonNull ImageView backButton, @NonNull TextView titleText,
                                       @NonNull ImageView previewImage, @NonNull RelativeLayout face1Layout,
                                       @NonNull ImageView face1Image, @NonNull TextView face1Text,
                                       @NonNull RelativeLayout face2Layout, @NonNull ImageView face2Image,
                                       @NonNull TextView face2Text, @NonNull TextView importBothButton,
                                       @NonNull TextView confirmButton) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.previewImage = previewImage;
        this.face1Layout = face1Layout;
        this.face1Image = face1Image;
        this.face1Text = face1Text;
        this.face2Layout = face2Layout;
        this.face2Image = face2Image;
        this.face2Text = face2Text;
        this.importBothButton = importBothButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns a plain View even though the root is stored as a RelativeLayout.
        return rootLayout;
    }

    @NonNull
    public static ActivityDoubleImportBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is not attached to any parent; the caller must add it.
        return bind(inflater.inflate(R.layout.activity_double_import, null, false));
    }

    @NonNull
    public static ActivityDoubleImportBinding bind(@NonNull View rootView) {
        // The root is cast to RelativeLayout before any child is fetched. requireView is
        // statically imported from LayoutBinding, and each result is passed straight into the
        // typed constructor parameter in field order.
        return new ActivityDoubleImportBinding((RelativeLayout) rootView,
                requireView(rootView, R.id.double_import_title_bar),
                requireView(rootView, R.id.double_import_back),
                requireView(rootView, R.id.double_import_title),
                requireView(rootView, R.id.double_import_preview),
                requireView(rootView, R.id.double_import_face1_layout),
                requireView(rootView, R.id.double_import_face1_image),
                requireView(rootView, R.id.double_import_face1_text),
                requireView(rootView, R.id.double_import_face2_layout),
                requireView(rootView, R.id.double_import_face2_image),
                requireView(rootView, R.id.double_import_face2_text),
                requireView(rootView, R.id.double_import_both),
                requireView(rootView, R.id.double_import_confirm));
    }
}
