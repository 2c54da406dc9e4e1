/*
 * Applies a generated bitmap as the activity's root background on the main thread. If the activity
 * is going away, it recycles the bitmap instead.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SetBackgroundRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final Bitmap bitmap;

    public SetBackgroundRunnable(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // While the activity is finishing or destroyed its views are not updated. A null bitmap is
        // simply ignored.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (bitmap != null) {
                activity.binding.root.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
