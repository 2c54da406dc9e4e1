/*
 * Permission result listener that does nothing with the result; the activity passed to the
 * constructor is not stored.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.PermissionResultListener;

public class ResultPermissionCallback implements PermissionResultListener {
    public ResultPermissionCallback(EvviToResultActivity evviToResultActivity) {
    }

    @Override
    public void onResultPermissionResult(boolean granted) {
    }
}
