package com.calvinia.cartoon.databinding;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * One base photo of the album dialogs' photo list (item_art_breeder_photo_dialog): the same views
 * as the EvviTo photo list's cell.
 */
public final class ItemEvviToPhotoDialogBinding extends ItemEvviToPhotoBinding {

    private ItemEvviToPhotoDialogBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ItemEvviToPhotoDialogBinding bind(@NonNull View rootView) {
        return new ItemEvviToPhotoDialogBinding(rootView);
    }
}
