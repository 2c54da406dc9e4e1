/*
 * Loads the state's cached image path into the activity's image loader and then dismisses the
 * loading view.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBState;

import java.util.Objects;

public final class EditStateTask implements Runnable {
    public final RenmeTiaEditActivity activity;
    public final FBState state;

    public EditStateTask(RenmeTiaEditActivity renmeTiaEditActivity, FBState fBState) {
        this.activity = renmeTiaEditActivity;
        this.state = fBState;
    }

    @Override
    public final void run() {
        FBState fBState = this.state;
        Objects.requireNonNull(activity);
        String imagePath = fBState.cacheImagePath;
        activity.imageLoader.load(imagePath);
        // The dismissal comes after the load call, so the loading view stays up until the load has
        // been started.
        activity.binding.loadingView.dismiss();
    }
}
