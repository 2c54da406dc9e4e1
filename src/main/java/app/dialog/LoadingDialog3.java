package app.dialog;

import android.content.Context;
import android.view.View;

/**
 * 短暂提示：只有文字，显示后自动关闭。
 * Every timed method shows the message at once and closes it after the given ms. A tap also
 * closes it (clickListener is told first); dismissListener is told whenever it closes.
 */
public class LoadingDialog3 extends LoadingDialog2 {

    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;
    public DismissListener clickListener;

    public LoadingDialog3(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        View root = findViewById(com.calvinia.cartoon.R.id.dlg_root);
        if (root != null) {
            root.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onDismiss();
                }
                dismiss();
            });
        }
    }

    public void showDelayed(long duration) {
        show(duration);
    }

    public void dismissDelayed(long duration) {
        show(duration);
    }

    public void start(long duration) {
        show(duration);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onDismissed() {
        super.onDismissed();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
