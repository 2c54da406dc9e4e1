/*
 * Keeps one shared toast made with ToastCompat on the application context and shows text or string
 * resources in it. Every show call posts a task to the main thread with no delay, so callers may
 * be on any thread.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import base.utils.AppUtil;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtil {

    public static Toast toast;
    public static final Context appContext = AppUtil.appContext;
    public static final Context context = appContext;


    public static Toast createToast() {
        Context context = ToastUtil.appContext;
        // Starts with empty text and a short duration; each show task sets its own text and
        // duration before showing.
        return ToastCompat.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        Runnable runnable = new ToastShowResTask(Toast.LENGTH_SHORT, resId);
        ThreadUtil.runDelayedOnMain(runnable, 0);
    }

    public static void showToast(CharSequence text) {
        Runnable runnable = new ToastShowTask(Toast.LENGTH_SHORT, text);
        ThreadUtil.runDelayedOnMain(runnable, 0);
    }

    /** Another name for showToast. */
    public static void show(CharSequence text) {
        showToast(text);
    }

    /** Another name for showToast, for text. */
    public static void showText(CharSequence text) {
        showToast(text);
    }

    /** Another name for showToast, for a string resource. */
    public static void showTextRes(int resId) {
        showToast(resId);
    }
}
