/*
 * Reports a download failure by calling showError with code 9 on the activity held by its
 * PersonalityDownloadListener.
 */
package app.personality;

import com.calvinia.cartoon.R;

public final class ErrorRunnable implements Runnable {
    public final PersonalityDownloadListener owner;

    public ErrorRunnable(PersonalityDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.getString(R.string.wrong_download_tip);
        owner.activity.showError(9);
    }
}
