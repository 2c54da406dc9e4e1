/*
 * Callback for the editor that accepts a Boolean result and takes no action on it; the activity
 * argument is not kept.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.ads.Callback;

public class PriviViaCallback implements Callback {

    public PriviViaCallback(PriviViaActivity activity) {}

    @Override
    public void onCallback(Object arg) {
        Boolean unused = (Boolean)arg;
    }
}
