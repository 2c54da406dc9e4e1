/*
 * Ad-flow callback that tells the activity a result was saved at the given path.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.ads.Callback;

public final class RefreshPathCallback implements Callback {
    public final EditLocalActivity activity;
    public final String path;

    public RefreshPathCallback(EditLocalActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onCallback(Object value) {
        // The value must be a Boolean or null for the cast to succeed. onSaveFinished is called
        // with the path whatever that value is.
        Boolean result = (Boolean) value;
        this.activity.onSaveFinished(this.path);
    }
}
