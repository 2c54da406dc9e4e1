/*
 * Adds the title and the size list to the cancel and done views that EditLocalMenuBinding
 * provides. The superclass fields are found first, then these two in order, each through find,
 * which throws NullPointerException naming a missing id.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;

/**
 * Binding of layout_edit_local_menu_canvas (画布尺寸菜单): cancel, title, done and the size list.
 */
public final class LayoutEditLocalMenuCanvasBinding extends EditLocalMenuBinding {
    @NonNull
    public final TextView tvMenuTitle = find(R.id.tv_menu_title);
    @NonNull
    public final RecyclerView rvCanvasSize = find(R.id.rv_canvas_size);

    private LayoutEditLocalMenuCanvasBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static LayoutEditLocalMenuCanvasBinding bind(@NonNull View rootView) {
        // bind does not inflate anything; rootView must already be the root of this layout.
        return new LayoutEditLocalMenuCanvasBinding(rootView);
    }
}
