package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the hand-written bindings: holds the layout's root view and finds the views in it. A
 * subclass finds its views in its field initialisers, which run after this constructor. A view
 * missing from the layout throws NullPointerException naming its id, as a generated binding does.
 */
public abstract class LayoutBinding implements ViewBinding {
    private final View root;

    protected LayoutBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The view with this id in the layout. */
    @NonNull
    protected final <T extends View> T find(int id) {
        return requireView(root, id);
    }

    /** The view with this id under root; NullPointerException naming the id when there is none. */
    @NonNull
    public static <T extends View> T requireView(@NonNull View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
