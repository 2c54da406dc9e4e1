/*
 * Save choice built on ConfirmDialog: two option rows under a fixed title.
 */
package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * 动态工程保存：视频或图片。
 * Choosing closes the dialog, then tells videoListener or imageListener. The listeners may be set
 * after show().
 */
public class AnimateSaveDialog extends ConfirmDialog {

    public interface Listener {
        void onClick(AnimateSaveDialog dialog);
    }

    public Listener videoListener;
    public Listener imageListener;

    public AnimateSaveDialog(Context context) {
        super(context);
        title = context.getString(R.string.dlg_save_title);
        // BUTTONS_LEFT_ONLY keeps the right button hidden even if right text or listeners are set
        // later, and the left button dismisses by default.
        buttonMode = BUTTONS_LEFT_ONLY;
        addOption(context.getString(R.string.dlg_save_video), v -> {
            dismiss();
            if (videoListener != null) {
                videoListener.onClick(this);
            }
        });
        addOption(context.getString(R.string.dlg_save_image), v -> {
            dismiss();
            if (imageListener != null) {
                imageListener.onClick(this);
            }
        });
    }
}
