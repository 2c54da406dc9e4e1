/*
 * Shows a fixed layout with cancel and retry buttons and routes their clicks to a listener given
 * at construction. With no listener, either button just dismisses.
 */
package com.calvinia.cartoon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calvinia.cartoon.R;

/**
 * Explains that restoring uses the Google account signed in to Google Play, with Cancel and Try
 * again. Both buttons go to the listener.
 */
public class FailToRestoreDialog extends Dialog {

    public interface Listener {
        void onRetry(FailToRestoreDialog dialog);

        /**
         * Implementers need to override only onRetry. onRetry has no default, and the retry button
         * does not dismiss the dialog by itself, so the listener decides whether it closes.
         */
        default void onCancel(FailToRestoreDialog dialog) {
            dialog.dismiss();
        }
    }

    public final Listener listener;

    public FailToRestoreDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_fail_to_restore);
        Window window = getWindow();
        if (window != null) {
            // Replaces the default dialog background with transparency, so only the layout's own
            // views are drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.restore_fail_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the cancel button a plain dismiss.
                if (listener != null) {
                    listener.onCancel(FailToRestoreDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.restore_fail_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener also makes retry a plain dismiss, the same as cancel.
                if (listener != null) {
                    listener.onRetry(FailToRestoreDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
