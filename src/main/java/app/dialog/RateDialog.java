package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.calvinia.cartoon.R;

/**
 * 评分弹窗：五颗星，提交 / 以后再说。
 * rating and starCount hold the chosen stars (1-5, 0 before a choice). Submit does nothing while
 * no star is chosen. listener may be set after show().
 */
public class RateDialog extends ConfirmDialog {

    /** onSubmit hands on to onRate and onClose to onCancel; the last ones dismiss. */
    public interface Listener {
        default void onSubmit(RateDialog dialog) {
            onRate(dialog);
        }

        default void onRate(RateDialog dialog) {
            dialog.dismiss();
        }

        default void onClose(RateDialog dialog) {
            onCancel(dialog);
        }

        default void onCancel(RateDialog dialog) {
            dialog.dismiss();
        }
    }

    public Listener listener;
    public int rating;
    public int starCount;
    public RatingBar ratingBar;

    public RateDialog(Context context) {
        super(context, R.layout.dlg_rate);
        title = context.getString(R.string.dlg_rate_title);
        message = context.getString(R.string.dlg_rate_message);
        leftText = context.getString(R.string.dlg_rate_later);
        rightText = context.getString(R.string.dlg_rate_submit);
        ratingBar = findViewById(R.id.dlg_rating);
        if (ratingBar != null) {
            ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> {
                rating = Math.round(value);
                starCount = rating;
            });
        }
    }

    @Override
    protected void onLeftClick() {
        if (listener != null) {
            listener.onClose(this);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onRightClick(View view) {
        if (rating <= 0) {
            return;
        }
        if (listener != null) {
            listener.onSubmit(this);
        } else {
            dismiss();
        }
    }
}
