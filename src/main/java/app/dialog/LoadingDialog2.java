package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading dialog that can also close itself: show(ms), showFor(ms) and showWithDelay(ms) show it
 * at once and dismiss it after ms. show() keeps it until dismiss().
 */
public class LoadingDialog2 extends LoadingDialog {

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable dismissTask = () -> {
        if (isShowing()) {
            dismiss();
        }
    };

    public LoadingDialog2(Context context) {
        super(context);
    }

    public void show(long duration) {
        show();
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, duration);
    }

    public void showFor(long duration) {
        show(duration);
    }

    public void showWithDelay(long duration) {
        show(duration);
    }

    @Override
    protected void onDismissed() {
        handler.removeCallbacks(dismissTask);
        super.onDismissed();
    }
}
