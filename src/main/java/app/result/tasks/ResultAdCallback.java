/*
 * Callback handed to the image share call in ResultSaveTask. It ignores the result and keeps no
 * activity reference.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.util.ResultCallback;

public class ResultAdCallback implements ResultCallback<Boolean> {
    public ResultAdCallback(ResultActivity resultActivity) {
    }

    @Override // app.util.ResultCallback
    public void onResult(Boolean result) {
    }
}
