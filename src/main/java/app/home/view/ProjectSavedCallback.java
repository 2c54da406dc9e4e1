package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.BaseProject;

import app.dialog.LoadingDialog3;
import app.util.ThreadUtil;
import app.util.ToastUtil;

/**
 * Result of a save started from the save option: on the main thread the loading views close, then
 * a short "saved" notice or a failure toast.
 */
public class ProjectSavedCallback implements BaseProject.SaveCallback {
    public final HomeProjectsView.SaveHandler page;

    public ProjectSavedCallback(HomeProjectsView.SaveHandler page) {
        this.page = page;
    }

    @Override
    public void onCallback(String path, Boolean success) {
        final boolean saved = success != null && success;
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                HomeProjectsView view = page.view;
                if (view.activity.isFinishing() || view.activity.isDestroyed()) {
                    return;
                }
                view.dismissLoading();
                if (saved) {
                    LoadingDialog3 dialog = new LoadingDialog3(view.context);
                    dialog.message = view.context.getString(R.string.saved);
                    dialog.dismissDelayed(1000L);
                } else {
                    ToastUtil.showToast(view.getResources().getString(R.string.save_failed));
                }
            }
        }, 0L);
    }
}
