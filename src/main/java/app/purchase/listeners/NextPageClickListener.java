/*
 * Click listener that moves the purchase screen's auto-scrolling pager forward by one page.
 */
package app.purchase.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class NextPageClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public NextPageClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Auto-scroll is stopped before the manual step and restarted after it, so the two don't
        // move the pager at once.
        activity.binding.viewPager.stopAutoScroll();
        ViewPager pager = activity.binding.viewPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        activity.binding.viewPager.startAutoScroll();
    }
}
