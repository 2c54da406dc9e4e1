/*
 * Receives an untyped result, casts it to a String path and passes it to LoadTimeReportTask on the
 * activity's UI thread. A result that is not a String throws ClassCastException here, before
 * anything is posted.
 */
package app.ar.feature;

import app.util.ResultCallback;

public final class LoadingResultCallback implements ResultCallback {
    public final ArLoadCallback host;

    public LoadingResultCallback(ArLoadCallback arLoadCallback) {
        this.host = arLoadCallback;
    }

    @Override
    public final void onResult(Object result) {
        host.activity.runOnUiThread(new LoadTimeReportTask(host, (String) result));
    }
}
