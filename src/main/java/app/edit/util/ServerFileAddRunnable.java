/*
 * Registers the zip url of the upload callback's cartoon result with the server file manager. A
 * null callback throws NullPointerException before any lookup.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity.UploadCallback;
import com.calvinia.cartoon.server.ServerFileManager;

import java.util.Objects;

public final class ServerFileAddRunnable implements Runnable {
    public final UploadCallback callback;

    @Override
    public final void run() {
        Objects.requireNonNull(callback);
        ServerFileManager.getInstance().addFile(callback.activity.cartoonResult.zipUrl);
    }

    public ServerFileAddRunnable(UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }
}
