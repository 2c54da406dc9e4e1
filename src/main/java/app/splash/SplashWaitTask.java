/*
 * Blocks until the video finishes or fails, as signalled through the activity's ready latch, for
 * at most eight seconds. It then posts navigation to the main thread.
 */
package app.splash;

import com.calvinia.cartoon.feature.splash.SplashActivity;

import app.util.ThreadUtil;

import java.util.concurrent.TimeUnit;

public class SplashWaitTask implements Runnable{
    public final SplashActivity activity;

    public SplashWaitTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        //等待MediaPlayer的onCompletion回调结束，最多等待8秒
        try {
            activity.readyLatch.await(8, TimeUnit.SECONDS);
            ThreadUtil.runDelayedOnMain(new SplashNavigateTask(activity), 0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
