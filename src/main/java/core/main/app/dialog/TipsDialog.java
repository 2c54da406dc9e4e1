/*
 * A ConfirmDialog with its title turned off, leaving the message and buttons.
 */
package core.main.app.dialog;

import android.content.Context;

import app.dialog.ConfirmDialog;

/**
 * 提示框：一条消息和确定 / 取消两个按钮（按钮和回调同 ConfirmDialog）
 */
public class TipsDialog extends ConfirmDialog {

    public TipsDialog(Context context) {
        super(context);
        titleVisible = false;
    }
}
