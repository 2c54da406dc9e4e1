package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvinia.cartoon.R;

/**
 * 加载弹窗：转圈 + 可选图标 + 可选文字。
 * It stays until dismissed. With a cancelListener it shows a cancel button, and the cancel
 * button or the back key calls the listener, which decides whether to dismiss.
 */
public class LoadingDialog extends ConfirmDialog {

    public interface CancelListener {
        void onCancel();
    }

    public CancelListener cancelListener;
    public boolean showIcon;
    public ImageView iconView;
    public ProgressBar progressView;
    public TextView cancelView;

    public LoadingDialog(Context context) {
        super(context, R.layout.dlg_loading);
        widthPercent = 0;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iconView = findViewById(R.id.dlg_icon);
        progressView = findViewById(R.id.dlg_progress);
        cancelView = findViewById(R.id.dlg_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> onCancelClick());
        }
    }

    protected void onCancelClick() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /** Whether the cancel button is shown. */
    protected boolean isCancelShown() {
        return cancelListener != null;
    }

    @Override
    public void onBackPressed() {
        if (isCancelShown()) {
            onCancelClick();
        }
    }

    @Override
    protected String fallbackMessage() {
        return null;
    }

    @Override
    protected void refresh() {
        super.refresh();
        if (iconView != null) {
            iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        }
        if (cancelView != null) {
            cancelView.setVisibility(isCancelShown() ? View.VISIBLE : View.GONE);
        }
    }
}
