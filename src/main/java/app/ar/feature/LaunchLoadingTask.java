/*
 * Starts the loading screen for a freshly captured video. The video path, effectMode, export size
 * and screen orientation are taken from the capture activity held by owner.
 */
package app.ar.feature;

import android.content.Intent;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

public final class LaunchLoadingTask implements Runnable {
    public final VideoCaptureCallback owner;

    public LaunchLoadingTask(VideoCaptureCallback videoCaptureCallback) {
        this.owner = videoCaptureCallback;
    }

    @Override
    public final void run() {
        // isVideo true with fromAlbum false is the only case in which isVideoResult returns true;
        // both are set before the activity starts.
        ArEditStateTracker.isVideo = true;
        ArEditStateTracker.fromAlbum = false;
        Intent intent = new Intent(owner.activity, ArLoadingActivity.class);
        intent.putExtra("captureVideoPath", owner.activity.captureVideoPath);
        intent.putExtra("effectMode", owner.activity.effectMode);
        intent.putExtra("exportWidth", owner.activity.exportWidth);
        intent.putExtra("exportHeight", owner.activity.exportHeight);
        intent.putExtra("mScreenOrientation", owner.activity.screenOrientation);
        owner.activity.startActivity(intent);
    }
}
