/*
 * Handles the two outcomes of a RateDialog shown from MainActivity. onRate dismisses the dialog,
 * logs the star count, and then either opens this package's market page or shows a thanks toast
 * before setting the rating state to -1. onCancel dismisses the dialog, shows a thanks toast only
 * when the source is 3, and logs one of two cancel events depending on whether the source is 1.
 */
package app.home.refresh;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.home.MainActivity;

import app.evvito.EvviToManager;
import app.dialog.RateDialog;
import app.manager.StatsLogger;
import app.util.AppContextHolder;
import app.util.ToastUtil;

public class RatingDialogListener implements RateDialog.Listener {
    public final MainActivity activity;
    public final int ratingSource;

    public RatingDialogListener(MainActivity mainActivity, int source) {
        this.activity = mainActivity;
        this.ratingSource = source;
    }

    @Override
    public void onRate(RateDialog dialog) {
        dialog.dismiss();
        StatsLogger.logToonHubEvent("完成页_非激励性评星弹窗_" + dialog.starCount + "星", "1.7");
        // A starCount of 4 opens the market page and logs the jump event; a starCount of 3 logs
        // the no-jump event and shows the toast.
        if (dialog.starCount > 3) {
            AppContextHolder.openMarket(this.activity, this.activity.getPackageName());
            StatsLogger.logToonHubEvent("完成页_非激励性评星弹窗_跳转", "1.7");
        } else {
            StatsLogger.logToonHubEvent("完成页_非激励性评星弹窗_未跳转", "1.7");
            ToastUtil.showText(this.activity.getString(R.string.rate_feedback_thanks));
        }
        EvviToManager.getInstance().setRatingState(-1);
        StatsLogger.logToonHubEvent("完成页_非激励性评星弹窗_评价", "1.0");
    }

    @Override
    public void onCancel(RateDialog dialog) {
        dialog.dismiss();
        if (this.ratingSource == 3) {
            ToastUtil.showTextRes(R.string.rate_five_star_thanks);
        }
        // Every source other than 1, including 3, logs the second cancel event.
        if (this.ratingSource == 1) {
            StatsLogger.logToonHubEvent("完成页_非激励性评星弹窗_现在不评", "1.0");
        } else {
            StatsLogger.logToonHubEvent("完成页_非激励性评星弹窗_不喜欢", "1.0");
        }
    }
}
