/*
 * Runnable that closes the purchase activity with result code -1 (Activity.RESULT_OK) and an
 * Intent carrying the current hasGetReward flag, so the caller learns whether the ad reward was
 * earned.
 */
package app.purchase.listeners;

import android.content.Intent;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class FinishWithResultRunnable implements Runnable {
    public final PurchaseActivity activity;

    public FinishWithResultRunnable(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        // The flag is read when the runnable runs, not when it is built, so a reward earned in
        // between is included.
        intent.putExtra("hasGetReward", activity.hasGetReward);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
