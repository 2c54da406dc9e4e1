/*
 * Adds the eraser and restore buttons and the size bar to the inherited cancel and done views. The
 * superclass fields are found first, then these three in order, each through find, which throws
 * NullPointerException naming a missing id.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;

/**
 * Binding of layout_edit_local_menu_eraser (橡皮擦菜单): cancel and done, the eraser / restore
 * switch and the brush size bar.
 */
public final class LayoutEditLocalMenuEraserBinding extends EditLocalMenuBinding {
    @NonNull
    public final TextView eraserButton = find(R.id.eraser_button);
    @NonNull
    public final TextView restoreButton = find(R.id.restore_button);
    @NonNull
    public final SeekBar sizeSeekBar = find(R.id.size_seek_bar);

    private LayoutEditLocalMenuEraserBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static LayoutEditLocalMenuEraserBinding bind(@NonNull View rootView) {
        // Nothing is inflated here; rootView must be the root of an already inflated
        // layout_edit_local_menu_eraser.
        return new LayoutEditLocalMenuEraserBinding(rootView);
    }
}
