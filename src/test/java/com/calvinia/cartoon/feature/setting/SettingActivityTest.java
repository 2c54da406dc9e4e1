/*
 * Robolectric tests that drive the settings screen through its own views. Each agreement row must
 * start the web screen with the right URL extra, and that screen, built from the same intent, must
 * load the URL and show the title. Restore must leave the user unpaid, and back must finish the
 * screen. The delete-photos row's visibility must follow a stored preference that is read when the
 * screen is created.
 */
package com.calvinia.cartoon.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.manager.BillingManager;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void agreementRowsOpenTheirBundledPagesInTheWebScreen() {
        // setup() runs create, start and resume, so the row click listeners are bound before any
        // click.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.views.privacyLayout.performClick();
        // getNextStartedActivity pops the latest recorded start, so each click's intent is read
        // right after it, before the next click adds another.
        Intent privacy = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(SettingActivity.PRIVACY_POLICY_URL, privacy.getStringExtra(WebDetailActivity.EXTRA_URL));

        // Building the web screen from the captured intent checks that the receiving side reads
        // the same extras the sender wrote.
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, privacy).setup().get();
        assertEquals(SettingActivity.PRIVACY_POLICY_URL, Shadows.shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(privacy.getStringExtra(WebDetailActivity.EXTRA_TITLE), web.titleText.getText().toString());

        settings.views.languageLayout.performClick();
        Intent terms = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.TERMS_OF_USE_URL, terms.getStringExtra(WebDetailActivity.EXTRA_URL));
    }

    @Test
    public void restoreEndsUnpaidAndBackClosesTheScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.views.secondOptionLayout.performClick();
        // Idling the main looper runs the tasks the restore posted, so the VIP check sees their
        // outcome.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BillingManager.isVip());

        settings.views.backImage.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deletePhotosRowShowsOnlyAfterAnUpload() {
        // PrefsManager outlives a test's app, and other tests' uploads set this flag
        PrefsManager.getInstance().getSpUtil().preferences.edit().putInt("deletePhotos", 0).commit();
        // The flag is read during setup, so each stored value needs a freshly built activity: 0
        // leaves the row GONE and 2 makes it VISIBLE.
        SettingActivity before = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, before.binding.deletePhotosLayout.getVisibility());

        PrefsManager.getInstance().getSpUtil().preferences.edit().putInt("deletePhotos", 2).commit();
        SettingActivity after = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, after.binding.deletePhotosLayout.getVisibility());
    }
}
