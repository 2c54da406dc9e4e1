package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.ProjectAnimate;

import app.util.ShareHelper;
import app.util.ThreadUtil;
import app.util.ToastUtil;

/**
 * Renders the GIF of an animated project for sharing; on the main thread the loading dialog
 * closes and the GIF is shared, or a failure toast is shown.
 */
public final class SaveGifRunnable implements Runnable {
    public final HomeProjectsView.ItemHolder holder;
    public final ProjectAnimate animate;

    public SaveGifRunnable(HomeProjectsView.ItemHolder holder, ProjectAnimate animate) {
        this.holder = holder;
        this.animate = animate;
    }

    @Override
    public void run() {
        animate.saveGif((path, success) -> ThreadUtil.runDelayedOnMain(() -> {
            HomeProjectsView view = holder.banner;
            if (view.activity.isFinishing() || view.activity.isDestroyed()) {
                return;
            }
            view.hideLoading();
            if (success != null && success && path != null) {
                new ShareHelper(view.activity).shareImage(path);
            } else {
                ToastUtil.showToast(view.getResources().getString(R.string.save_failed));
            }
        }, 0L));
    }
}
