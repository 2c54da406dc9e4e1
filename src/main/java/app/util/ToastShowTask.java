/*
 * Sets the given duration and text on ToastUtil's shared toast, creating the toast if needed, and
 * shows it. Errors are printed and dropped.
 */
package app.util;

public final class ToastShowTask implements Runnable {

    public final int duration;
    public final CharSequence text;

    public ToastShowTask(int duration, CharSequence text) {
        this.duration = duration;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            if (ToastUtil.toast == null) {
                ToastUtil.toast = ToastUtil.createToast();
            }
            ToastUtil.toast.setDuration(this.duration);
            ToastUtil.toast.setText(this.text);
            ToastUtil.toast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
