package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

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
    @NonNull
    public final TextView importBothButton;
    @NonNull
    public final TextView confirmButton;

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
        return rootLayout;
    }

    @NonNull
    public static ActivityDoubleImportBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_double_import, null, false));
    }

    @NonNull
    public static ActivityDoubleImportBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.double_import_title_bar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) break missingId;
            id = R.id.double_import_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;
            id = R.id.double_import_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;
            id = R.id.double_import_preview;
            ImageView previewImage = rootView.findViewById(id);
            if (previewImage == null) break missingId;
            id = R.id.double_import_face1_layout;
            RelativeLayout face1Layout = rootView.findViewById(id);
            if (face1Layout == null) break missingId;
            id = R.id.double_import_face1_image;
            ImageView face1Image = rootView.findViewById(id);
            if (face1Image == null) break missingId;
            id = R.id.double_import_face1_text;
            TextView face1Text = rootView.findViewById(id);
            if (face1Text == null) break missingId;
            id = R.id.double_import_face2_layout;
            RelativeLayout face2Layout = rootView.findViewById(id);
            if (face2Layout == null) break missingId;
            id = R.id.double_import_face2_image;
            ImageView face2Image = rootView.findViewById(id);
            if (face2Image == null) break missingId;
            id = R.id.double_import_face2_text;
            TextView face2Text = rootView.findViewById(id);
            if (face2Text == null) break missingId;
            id = R.id.double_import_both;
            TextView importBothButton = rootView.findViewById(id);
            if (importBothButton == null) break missingId;
            id = R.id.double_import_confirm;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) break missingId;
            return new ActivityDoubleImportBinding((RelativeLayout) rootView, titleBar, backButton, titleText,
                    previewImage, face1Layout, face1Image, face1Text, face2Layout, face2Image, face2Text,
                    importBothButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
