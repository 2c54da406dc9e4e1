/*
 * Robolectric tests of the purchase screen, each opened by open() through its real launch path:
 * PurchaseActivity.start is called from a throwaway caller activity, and the screen is built from
 * the intent that launch recorded. One test taps the yearly plan and expects the purchase to end
 * unpaid, with a failure toast and no result when it goes back. The other checks which source
 * types show the watch-ad offer.
 */
package com.calvinia.cartoon.feature.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.manager.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Asserts that start() launched PurchaseActivity before building it, so a wrong launch target
     * fails here rather than as a binding error later.
     */
    static PurchaseActivity open(int sourceFromType) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseActivity.start(caller, sourceFromType, null);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void buyingWithoutPlayEndsUnpaidAndLeavesNoResult() {
        PurchaseActivity page = open(1);

        page.binding.rlYearly.performClick();
        // Runs the work queued on the main looper so the failure toast and the VIP state are
        // settled before they are asserted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BillingManager.isVip());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        page.binding.ivBack.performClick();
        assertTrue(page.isFinishing());
        assertNull(Shadows.shadowOf(page).getResultIntent());
    }

    @Test
    public void watchAdOffersOnlyOnTemplatePages() {
        // Each open() builds a new screen: source type 1 must hide the offer and 3 must show it.
        assertEquals(View.GONE, open(1).binding.tvWatchAd.getVisibility());
        assertEquals(View.VISIBLE, open(3).binding.tvWatchAd.getVisibility());
    }
}
