/*
 * Handles taps on the purchase button of the editor's ad prompt: unless the click filter rejects
 * the tap as a rapid repeat, it logs a stats event and opens PurchaseActivity.
 */
package app.haircut.edit;

import android.view.View;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import d.m.a.util.click.ClickFilter;
import app.manager.StatsLogger;

import java.util.Objects;

public final class HairEditBuyClickListener implements View.OnClickListener {
    public final HairEditActivity activity;

    public HairEditBuyClickListener(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Objects.requireNonNull(activity);
        // The filter is checked first, so a double tap neither logs twice nor opens the purchase
        // screen twice.
        if (!ClickFilter.isFastClick(view)) {
            StatsLogger.logTemplateEvent("发型功能编辑页_进入看广告页_点击内购按钮", "1.5cn");
            PurchaseActivity.start(activity, 33, null);
        }
    }
}
