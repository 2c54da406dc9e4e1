/*
 * Clears the isNewFBUser preference and refreshes the page's works the first time it runs. Because
 * the flag reads as true when absent, every later run finds it false and does nothing.
 */
package app.home.view;

import app.prefs.PrefsManager;

public final class NewUserFlagRunnable implements Runnable {
    public final RenmeTiaPage baseActivity;

    @Override
    public final void run() {
        if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
            PrefsManager.getInstance().getSpUtil().preferences.edit().putBoolean("isNewFBUser", false).apply();
            baseActivity.refreshWorks();
        }
    }

    public NewUserFlagRunnable(RenmeTiaPage cartoonEffectFragment) {
        this.baseActivity = cartoonEffectFragment;
    }
}
