/*
 * A shared helper that reads the status bar height and delivers a window's top and bottom system
 * insets. requestInsets puts a listener on the decor view that passes the insets to the applier on
 * every dispatch. It then asks the view for a dispatch.
 */
package app.main.core.status;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.main.core.status.inset.InsetApplier;
import app.main.core.status.inset.InsetInfo;

/**
 * 状态栏高度及窗口边距
 */
public class StatusBarHelper {
    public static final StatusBarHelper instance = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return instance;
    }

    public int getStatusBarHeight(Window window) {
        Resources res = window.getContext().getResources();
        // Looks up the platform's status_bar_height dimension by name; gives 0 when the resource
        // is not found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 窗口边距可用时交给 applier，视图已附着时立即请求一次
     */
    public void requestInsets(Activity activity, InsetApplier applier) {
        View decor = activity.getWindow().getDecorView();
        // Setting this listener replaces any listener the decor view had before.
        decor.setOnApplyWindowInsetsListener((v, insets) -> {
            applier.apply(new InsetInfo(insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom()));
            // Hands the insets on to the decor view's own handling, so the window still applies
            // them.
            return v.onApplyWindowInsets(insets);
        });
        decor.requestApplyInsets();
    }
}
