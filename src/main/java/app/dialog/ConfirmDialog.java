/*
 * Builds a dialog with text and two buttons that other dialogs extend, and keeps all content in
 * public fields that refresh() copies into whichever views the layout has. Each setter writes a
 * field and calls refresh, and onStart calls it again and sizes the window. A click reaches the
 * first handler set, in a fixed order: ConfirmDialogListener, then the View listener (right button
 * only), then Listener, else a plain dismiss. Subclasses hook in by passing their own layout and
 * by overriding onLeftClick, onRightClick, fallbackMessage or onDismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvinia.cartoon.R;

/**
 * 通用确认弹窗，也是其它弹窗的基类：标题、正文、提示和左右两个按钮。
 * The left button is the negative one (cancel), the right one the positive one (confirm).
 * Texts and listeners may be set before or after show(); they are read when the dialog starts
 * and when a button is clicked.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Button callback; which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     * Listeners name this one method in several ways. Each default hands on to the next name, so
     * a listener overrides whichever one it likes; the last one only dismisses.
     */
    public interface ConfirmDialogListener {
        /**
         * The dialog only ever calls onClick, so a listener that overrides onClick itself cuts off
         * the chain and none of the later names run.
         */
        default void onClick(ConfirmDialog dialog, int which) {
            onConfirm(dialog, which);
        }

        default void onConfirm(ConfirmDialog dialog, int which) {
            onDialogClick(dialog, which);
        }

        default void onDialogClick(ConfirmDialog dialog, int which) {
            onDialogButton(dialog, which);
        }

        default void onDialogButton(ConfirmDialog dialog, int which) {
            onDialogConfirm(dialog, which);
        }

        default void onDialogConfirm(ConfirmDialog dialog, int which) {
            onButtonClick(dialog, which);
        }

        /**
         * A listener that overrides a middle name such as onDialogButton replaces the rest of the
         * chain, so it must dismiss the dialog itself if the dialog should close.
         */
        default void onButtonClick(ConfirmDialog dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Marker subtype with no members; it acts exactly like ConfirmDialogListener.
     */
    public interface OnButtonClickListener extends ConfirmDialogListener {
    }

    /** Used through confirmListener / cancelListener when no button listener is set. */
    public interface Listener {
        void onClick(ConfirmDialog dialog);
    }

    /**
     * Values for buttonMode; RIGHT_ONLY and LEFT_ONLY force a single button whatever has been set.
     */
    public static final int BUTTONS_AUTO = 0;
    public static final int BUTTONS_RIGHT_ONLY = 1;
    public static final int BUTTONS_LEFT_ONLY = 2;

    public String title;
    public String message;
    public String tip;
    public boolean titleVisible = true;
    public boolean messageVisible = true;

    public String leftText;
    public String rightText;
    public ConfirmDialogListener leftListener;
    public ConfirmDialogListener rightListener;
    /**
     * Consulted only when rightListener is null; setRightButton clears this field and the View
     * overload of setSecondButton clears rightListener, so through the setters only one of the two
     * is active.
     */
    public View.OnClickListener rightClickListener;
    /**
     * Fallbacks used only when that side has no ConfirmDialogListener (and on the right no View
     * listener); setting one also counts as a set button for BUTTONS_AUTO.
     */
    public Listener confirmListener;
    public Listener cancelListener;

    /**
     * May be null when a subclass layout lacks the id; every use checks for null.
     */
    public TextView titleView;
    public TextView messageView;
    public TextView tipView;
    public TextView leftButton;
    public TextView rightButton;
    public LinearLayout optionsLayout;

    /** BUTTONS_AUTO shows the buttons that were set, or both when none was. */
    protected int buttonMode = BUTTONS_AUTO;
    /** Window width in percent of the screen; 0 wraps the content. */
    protected int widthPercent = 80;

    public ConfirmDialog(Context context) {
        this(context, R.layout.dlg_confirm);
    }

    protected ConfirmDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView = findViewById(R.id.dlg_title);
        messageView = findViewById(R.id.dlg_message);
        tipView = findViewById(R.id.dlg_tip);
        leftButton = findViewById(R.id.dlg_left);
        rightButton = findViewById(R.id.dlg_right);
        optionsLayout = findViewById(R.id.dlg_options);
        if (leftButton != null) {
            // Clicks go through the overridable onLeftClick and onRightClick rather than straight
            // to listeners, so a subclass such as AdTipDialog can take over a button.
            leftButton.setOnClickListener(v -> onLeftClick());
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this::onRightClick);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // Fills the dialog's own title view instead of the window title, which FEATURE_NO_TITLE
        // hides; a null title clears it.
        title = text == null ? null : text.toString();
        refresh();
    }

    /**
     * This and the following setters up to setSecondButton differ from setTitle, setMessage,
     * setLeftButton and setRightButton only in name.
     */
    public void setTitleText(String text) {
        setTitle(text);
    }

    public void setMessage(String text) {
        message = text;
        refresh();
    }

    public void setContent(String text) {
        setMessage(text);
    }

    public void setMessageText(String text) {
        setMessage(text);
    }

    public void setContentText(String text) {
        setMessage(text);
    }

    public void setTip(String text) {
        tip = text;
        refresh();
    }

    public void setLeftButton(String text, ConfirmDialogListener listener) {
        leftText = text;
        leftListener = listener;
        refresh();
    }

    public void setNegativeButton(String text, ConfirmDialogListener listener) {
        setLeftButton(text, listener);
    }

    public void setCancelButton(String text, ConfirmDialogListener listener) {
        setLeftButton(text, listener);
    }

    public void setFirstButton(String text, ConfirmDialogListener listener) {
        setLeftButton(text, listener);
    }

    public void setRightButton(String text, ConfirmDialogListener listener) {
        rightText = text;
        rightListener = listener;
        // Clearing the View listener means the last right-button setter called decides which
        // listener a click reaches.
        rightClickListener = null;
        refresh();
    }

    public void setPositiveButton(String text, ConfirmDialogListener listener) {
        setRightButton(text, listener);
    }

    public void setConfirmButton(String text, ConfirmDialogListener listener) {
        setRightButton(text, listener);
    }

    public void setSecondButton(String text, ConfirmDialogListener listener) {
        setRightButton(text, listener);
    }

    /** The view listener gets the button view; the dialog closes after it. */
    public void setSecondButton(String text, View.OnClickListener listener) {
        rightText = text;
        // rightListener is cleared because onRightClick checks it first and would otherwise hide
        // this listener.
        rightListener = null;
        rightClickListener = listener;
        refresh();
    }

    /**
     * Nothing dismisses after leftListener or cancelListener runs; they close the dialog
     * themselves, as the listener chain's default does.
     */
    protected void onLeftClick() {
        if (leftListener != null) {
            leftListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        } else if (cancelListener != null) {
            cancelListener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * Only the View-listener branch dismisses after calling out; for example,
     * setSecondButton(text, v -> save()) runs save and then closes the dialog, while the other
     * listeners decide for themselves.
     */
    protected void onRightClick(View view) {
        if (rightListener != null) {
            rightListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else if (rightClickListener != null) {
            rightClickListener.onClick(view);
            dismiss();
        } else if (confirmListener != null) {
            confirmListener.onClick(this);
        } else {
            dismiss();
        }
    }

    /** Shown when title, message and tip are all empty and there are no options. */
    protected String fallbackMessage() {
        // If a subclass returns an empty string here, the message view stays hidden when nothing
        // else is set.
        return getContext().getString(R.string.dlg_confirm_message);
    }

    /** Adds one row to the option list of the layout (if it has one). */
    protected TextView addOption(CharSequence text, View.OnClickListener listener) {
        // Layouts without dlg_options get no row and a null return.
        if (optionsLayout == null) {
            return null;
        }
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setTextSize(16f);
        option.setTextColor(getContext().getResources().getColor(R.color.dlg_text));
        option.setGravity(Gravity.CENTER);
        int pad = dp(12);
        option.setPadding(pad, pad, pad, pad);
        option.setOnClickListener(listener);
        optionsLayout.addView(option, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list becomes visible with its first row, whatever visibility the layout gave it.
        optionsLayout.setVisibility(View.VISIBLE);
        return option;
    }

    protected int dp(float value) {
        // Converts dp to pixels by the screen density, rounded: 12 dp at density 2.75 gives 33 px.
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /** Copies the fields into the views. */
    protected void refresh() {
        if (titleView != null) {
            titleView.setText(title);
            // A null or empty title, or titleVisible false, hides the view.
            titleView.setVisibility(titleVisible && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        }
        if (messageView != null) {
            String text = message;
            // Option rows count as content: a dialog with options or a title shows no fallback,
            // and one with nothing at all shows fallbackMessage; rows added after a refresh count
            // from the next refresh, such as the one in onStart.
            boolean hasOptions = optionsLayout != null && optionsLayout.getChildCount() > 0;
            if (TextUtils.isEmpty(text) && TextUtils.isEmpty(title) && TextUtils.isEmpty(tip) && !hasOptions) {
                text = fallbackMessage();
            }
            messageView.setText(text);
            messageView.setVisibility(messageVisible && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        }
        if (tipView != null) {
            tipView.setText(tip);
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
        // A button counts as set when its side has text or any listener; cancelListener belongs to
        // the left side, rightClickListener and confirmListener to the right.
        boolean leftSet = leftText != null || leftListener != null || cancelListener != null;
        boolean rightSet = rightText != null || rightListener != null || rightClickListener != null
                || confirmListener != null;
        boolean showLeft;
        boolean showRight;
        if (buttonMode == BUTTONS_RIGHT_ONLY) {
            showLeft = false;
            showRight = true;
        } else if (buttonMode == BUTTONS_LEFT_ONLY) {
            showLeft = true;
            showRight = false;
        } else if (!leftSet && !rightSet) {
            showLeft = true;
            showRight = true;
        } else {
            showLeft = leftSet;
            showRight = rightSet;
        }
        if (leftButton != null) {
            // Null or empty text falls back to the dlg_cancel and dlg_ok strings.
            leftButton.setText(TextUtils.isEmpty(leftText) ? getContext().getString(R.string.dlg_cancel) : leftText);
            leftButton.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        }
        if (rightButton != null) {
            rightButton.setText(TextUtils.isEmpty(rightText) ? getContext().getString(R.string.dlg_ok) : rightText);
            rightButton.setVisibility(showRight ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here picks up fields that were written directly, as subclass constructors do,
        // without a setter call.
        refresh();
        Window window = getWindow();
        if (window != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // widthPercent 80 on a screen 1080 px wide gives 864 px; 0 or less keeps WRAP_CONTENT,
            // and the height always wraps.
            if (widthPercent > 0) {
                width = getContext().getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
            }
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        // isShowing is read before super.dismiss changes it, so onDismissed runs only for a dialog
        // that was on screen, and dismissing one that is hidden or already closed skips it.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            onDismissed();
        }
    }

    /** Called once after a showing dialog was dismissed. */
    protected void onDismissed() {
    }
}
