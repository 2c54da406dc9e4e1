/*
 * Shows a string resource in the one toast shared through ToastUtil, creating it on first use;
 * reusing it replaces any text already showing. Errors are only printed.
 */
package app.util;

public final class ToastShowResTask implements Runnable {

    public final int duration;
    public final int resId;

    public ToastShowResTask(int duration, int resId) {
        this.duration = duration;
        this.resId = resId;
    }

    @Override
    public void run() {
        try {
            if (ToastUtil.toast == null) {
                ToastUtil.toast = ToastUtil.createToast();
            }
            ToastUtil.toast.setDuration(this.duration);
            ToastUtil.toast.setText(this.resId);
            ToastUtil.toast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
