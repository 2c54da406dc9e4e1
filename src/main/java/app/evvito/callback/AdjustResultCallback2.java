/*
 * Callback that ignores the result it receives and asks the adjust activity to return the face
 * path info that was given when the callback was built.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.ads.Callback;

public final class AdjustResultCallback2 implements Callback {

    public final EvviToAdjustActivity activity;
    public final FacePathInfo config;

    public AdjustResultCallback2(EvviToAdjustActivity evviToAdjustActivity, FacePathInfo facePathInfo) {
        this.activity = evviToAdjustActivity;
        this.config = facePathInfo;
    }

    @Override
    public final void onCallback(Object result) {
        activity.returnResult(config);
    }
}
