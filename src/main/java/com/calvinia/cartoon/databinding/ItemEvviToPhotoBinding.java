package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import com.calvinia.cartoon.R;

/**
 * One base photo of the EvviTo photo list (item_art_breeder_photo). The album dialogs' photo cell
 * and the style cell have the same views and extend this.
 */
public class ItemEvviToPhotoBinding extends LayoutBinding {
    @NonNull
    public final RelativeLayout root = (RelativeLayout) getRoot();
    @NonNull
    public final ImageView ivThumbnail = find(R.id.iv_thumbnail);
    @NonNull
    public final ImageView ivPro = find(R.id.iv_pro);

    protected ItemEvviToPhotoBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ItemEvviToPhotoBinding bind(@NonNull View rootView) {
        return new ItemEvviToPhotoBinding(rootView);
    }
}
