/*
 * A short self-closing failure notice: LoadingDialog3 times it and closes it, and callback runs
 * whenever onDismissed fires.
 */
package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * 短暂的失败提示：显示一段时间（show / start 的毫秒数）后自动关闭，关闭时执行 callback。
 * 没有设置 message 时显示默认的失败文字。
 */
public class DelayedAction extends LoadingDialog3 {

    /**
     * 提示关闭后要做的事；默认什么也不做
     */
    public interface Callback {
        default void onAction() {
        }
    }

    public Callback callback;

    public DelayedAction(Context context) {
        super(context);
    }

    @Override
    protected String fallbackMessage() {
        return getContext().getString(R.string.delayed_action_message);
    }

    @Override
    protected void onDismissed() {
        // super runs first, so the timer is cancelled and dismissListener is told before callback
        // runs.
        super.onDismissed();
        if (callback != null) {
            callback.onAction();
        }
    }
}
