package app.ar.feature;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

public final class ResultPathTask implements Runnable {

    public ResultPathTask(ArResultActivity activity) {
        this.activity = activity;
    }

    public final ArResultActivity activity;

    @Override
    public final void run() {
        // 取帧并显示
        // Whatever getFrame returns is passed to showFrame unchecked, on the thread running this
        // task.
        Bitmap bitmap = activity.frameProvider.getFrame();
        activity.showFrame(bitmap);
    }
}
