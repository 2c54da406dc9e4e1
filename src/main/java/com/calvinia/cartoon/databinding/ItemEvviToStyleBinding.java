package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.calvinia.cartoon.R;

/**
 * One style cell of the style dialog (item_evvito_style): a photo cell with the style's name.
 */
public final class ItemEvviToStyleBinding extends ItemEvviToPhotoBinding {
    @NonNull
    public final TextView tvName = find(R.id.tv_name);

    private ItemEvviToStyleBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ItemEvviToStyleBinding bind(@NonNull View rootView) {
        return new ItemEvviToStyleBinding(rootView);
    }
}
