/*
 * Adds nothing to ConfirmDialog but its name and uses the default dlg_confirm layout.
 */
package app.dialog;

import android.content.Context;

/**
 * 标题 + 正文 + 两个按钮的提示弹窗；文字和按钮都由调用方设置。
 */
public class AlertDialog extends ConfirmDialog {

    public AlertDialog(Context context) {
        super(context);
    }
}
