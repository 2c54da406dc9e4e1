/*
 * Leaves the splash screen. When the app's notice flag is set, it shows a short toast and closes
 * the splash two seconds later without opening another screen. Otherwise it logs a launch event,
 * starts the main screen and finishes the splash.
 */
package app.splash;

import android.content.Intent;
import android.widget.Toast;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.splash.SplashActivity;

import app.manager.StatsLogger;
import app.util.ThreadUtil;
import me.drakeet.support.toast.ToastCompat;

public final class SplashNavigateTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        if (App.showNotice) {
            String rest = activity.getString(com.calvinia.cartoon.R.string.middle_x_1_9_1);
            ToastCompat.makeText(activity, rest, Toast.LENGTH_SHORT).show();
            // The 2000 ms delay leaves the short toast on screen before the activity closes.
            ThreadUtil.runDelayedOnMain(() -> {
                activity.finish();
            }, 2000L);
        } else {
            StatsLogger.logToonHubEvent("主页_启动应用", "1.0");
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }
}
