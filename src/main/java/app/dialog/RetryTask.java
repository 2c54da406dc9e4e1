/*
 * A plain Dialog, not a ConfirmDialog, that thanks the user after a rating. onCreate builds the
 * window and the view binding, so binding stays null until the dialog is first shown. Its only
 * action is the OK view, which notifies listener and then dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.DialogIncentiveRateSuccessBinding;

/**
 * Rating success dialog (dialog_incentive_rate_success): thanks the user after rating; OK tells
 * the listener, then closes.
 */
public class RetryTask extends Dialog {

    public interface Callback {
        default void onOk(RetryTask dialog) {
        }
    }

    public Callback listener;
    public DialogIncentiveRateSuccessBinding binding;

    public RetryTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_incentive_rate_success);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own card and views visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The binding is built from views looked up by id, so the argument order must match the
        // parameter order of the binding's constructor.
        binding = new DialogIncentiveRateSuccessBinding(
                (ConstraintLayout) findViewById(R.id.rate_success_root),
                (CardView) findViewById(R.id.rate_success_card),
                (ConstraintLayout) findViewById(R.id.rate_success_layout),
                (ConstraintLayout) findViewById(R.id.rate_success_content),
                (TextView) findViewById(R.id.rate_success_message),
                (TextView) findViewById(R.id.rate_success_ok),
                (TextView) findViewById(R.id.rate_success_title));
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at tap time, so it may be set after show; the default onOk does
                // nothing.
                if (listener != null) {
                    listener.onOk(RetryTask.this);
                }
                dismiss();
            }
        });
    }
}
