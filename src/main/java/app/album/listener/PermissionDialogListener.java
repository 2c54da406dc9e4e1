package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

/**
 * Storage permission was refused: closes the dialog and opens this app's system settings page, so
 * the user can allow reading photos.
 */
public final class PermissionDialogListener extends OpenSettingsListener {

    public PermissionDialogListener(AlbumActivity activity) {
        super(activity);
    }
}
