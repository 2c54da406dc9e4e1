package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;

/**
 * Views of the real face album dialog (dialog_evvito_real_album): header, the user's photo card with its add icon and select frame, the base photo list and the use button.
 */
public final class DialogEvviToRealAlbumBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CardView iconCard;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView ivUserPhoto;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final RecyclerView modelRecyclerView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /** Same view as ivUserPhoto. */
    @NonNull
    public final ImageView firstImage;

    public DialogEvviToRealAlbumBinding(@NonNull RelativeLayout rootView, @NonNull CardView iconCard, @NonNull ImageView closeImage, @NonNull ImageView ivUserPhoto, @NonNull View dividerView, @NonNull ImageView secondImage, @NonNull RelativeLayout actionLayout, @NonNull RecyclerView modelRecyclerView, @NonNull TextView actionText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.root = rootView;
        this.iconCard = iconCard;
        this.closeImage = closeImage;
        this.ivUserPhoto = ivUserPhoto;
        this.dividerView = dividerView;
        this.secondImage = secondImage;
        this.actionLayout = actionLayout;
        this.modelRecyclerView = modelRecyclerView;
        this.actionText = actionText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstImage = ivUserPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEvviToRealAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEvviToRealAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_evvito_real_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static DialogEvviToRealAlbumBinding bind(@NonNull View rootView) {
        CardView iconCard = rootView.findViewById(R.id.cv_user);
        if (iconCard == null) {
            throw new NullPointerException("Missing required view with ID: cv_user");
        }
        ImageView closeImage = rootView.findViewById(R.id.iv_close);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: iv_close");
        }
        ImageView ivUserPhoto = rootView.findViewById(R.id.iv_user_photo);
        if (ivUserPhoto == null) {
            throw new NullPointerException("Missing required view with ID: iv_user_photo");
        }
        View dividerView = rootView.findViewById(R.id.view_user_select);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: view_user_select");
        }
        ImageView secondImage = rootView.findViewById(R.id.iv_add);
        if (secondImage == null) {
            throw new NullPointerException("Missing required view with ID: iv_add");
        }
        RelativeLayout actionLayout = rootView.findViewById(R.id.rl_action);
        if (actionLayout == null) {
            throw new NullPointerException("Missing required view with ID: rl_action");
        }
        RecyclerView modelRecyclerView = rootView.findViewById(R.id.rv_photos);
        if (modelRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: rv_photos");
        }
        TextView actionText = rootView.findViewById(R.id.tv_action);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: tv_action");
        }
        TextView titleText = rootView.findViewById(R.id.tv_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: tv_title");
        }
        TextView subtitleText = rootView.findViewById(R.id.tv_subtitle);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: tv_subtitle");
        }
        return new DialogEvviToRealAlbumBinding((RelativeLayout) rootView, iconCard, closeImage, ivUserPhoto, dividerView, secondImage, actionLayout, modelRecyclerView, actionText, titleText, subtitleText);
    }
}
