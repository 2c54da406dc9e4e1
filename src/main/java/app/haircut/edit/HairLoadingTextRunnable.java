/*
 * Sets the two tip texts on the hair loading screen from the current mode and a rotating index.
 * textIndex is a one-element array, and the two AtomicBooleans are shared with the creator, so
 * resets requested elsewhere take effect on the next run. This runnable only zeroes the index and
 * never advances it.
 */
package app.haircut.edit;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HairLoadingTextRunnable implements Runnable {
    public final LoadingTickTask holder;
    public final AtomicBoolean pendingResetFlag;
    public final AtomicBoolean textResetFlag;
    public final int[] textIndex;

    @Override // java.lang.Runnable
    public final void run() {
        HairLoadingActivity hairLoadingActivity = holder.activity;
        // Non-premium mode consumes textResetFlag and premium mode consumes pendingResetFlag, so
        // each mode restarts its text cycle on its own.
        if (!hairLoadingActivity.premiumMode) {
            hairLoadingActivity.binding.tvPremiumTip.setText(R.string.use_premium_tips);
            if (textResetFlag.get()) {
                textResetFlag.set(false);
                textIndex[0] = 0;
            }
            // Index mod 3 picks one of three texts; for example index 4 gives 4 % 3 = 1, the
            // second text, and index 6 wraps back to the first.
            if (textIndex[0] % 3 == 0) {
                holder.activity.binding.tvLoadingTip.setText(R.string.loading_tip_temp1);
            } else if (textIndex[0] % 3 == 1) {
                holder.activity.binding.tvLoadingTip.setText(R.string.loading_tip_temp4);
            } else {
                holder.activity.binding.tvLoadingTip.setText(R.string.loading_tip_temp5);
            }
        } else {
            if (pendingResetFlag.get()) {
                pendingResetFlag.set(false);
                textIndex[0] = 0;
            }
            holder.activity.binding.tvPremiumTip.setText(R.string.loading_tip_premium);
            // The same mod 3 rotation applies here, over the three premium texts.
            if (textIndex[0] % 3 == 0) {
                holder.activity.binding.tvLoadingTip.setText(R.string.loading_tip3);
            } else if (textIndex[0] % 3 == 1) {
                holder.activity.binding.tvLoadingTip.setText(R.string.loading_tip1);
            } else {
                holder.activity.binding.tvLoadingTip.setText(R.string.loading_tip_temp2);
            }
        }
    }

    public HairLoadingTextRunnable(LoadingTickTask loadingTickTask, AtomicBoolean textResetFlag, int[] textIndex, AtomicBoolean pendingResetFlag) {
        this.holder = loadingTickTask;
        this.textResetFlag = textResetFlag;
        this.textIndex = textIndex;
        this.pendingResetFlag = pendingResetFlag;
    }
}
