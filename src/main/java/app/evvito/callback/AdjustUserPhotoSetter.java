package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

public final class AdjustUserPhotoSetter implements Runnable {

    public final EvviToAdjustActivity activity;
    public final int mode;
    public final String path;

    public AdjustUserPhotoSetter(EvviToAdjustActivity activity, int mode, String path) {
        this.activity = activity;
        this.mode = mode;
        this.path = path;
    }

    @Override
    public final void run() {
        // Mode 0 sets the real photo and mode 1 the model photo. Any other mode does nothing, and
        // each call builds a new EvviToPhoto.
        if (mode == 0) {
            EvviToPhoto photo = new EvviToPhoto();
            photo.setUserPhoto(path, 0);
            activity.setRealPhoto(photo);
        } else if (mode == 1) {
            EvviToPhoto photo = new EvviToPhoto();
            photo.setUserPhoto(path, 1);
            activity.setModelPhoto(photo);
        }
    }

}
