/*
 * Shows an RGB colour as "#" plus six hex digits. A click opens an EditTextDialog with the current
 * digits. The reply goes through normalize, and only a valid value updates the text and reaches
 * the Callback. getColor turns the stored digits into an opaque colour int.
 */
package com.garviria.filterset.view.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garviria.filterset.dialog.EditTextDialog;

import java.util.Locale;

/**
 * 显示一个 RGB 颜色的 16 进制值（如 FF8800）；点击弹出 EditTextDialog 修改，合法的新值通过 Callback 回传。
 */
public class EditRgbHexView extends TextView implements View.OnClickListener {

    public interface Callback {
        void onHexChanged(String s);
    }

    public Callback callback;
    /**
     * Digits without '#'. Default is white. setHex stores whatever it is given; only dialog input
     * passes through normalize.
     */
    public String hex = "FFFFFF";

    public EditRgbHexView(Context context) {
        this(context, null);
    }

    public EditRgbHexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Shows the default value as soon as the view is created.
        setHex(hex);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setHex(String hex) {
        this.hex = hex;
        setText("#" + hex);
    }

    /** Six hex digits, upper case, or null when s is no RGB colour. */
    public static String normalize(String s) {
        if (s == null) {
            return null;
        }
        // Example: " #ff8800 " becomes "FF8800". "FF88" and an eight-digit value with alpha both
        // return null.
        String t = s.trim();
        if (t.startsWith("#")) {
            t = t.substring(1);
        }
        if (!t.matches("[0-9a-fA-F]{6}")) {
            return null;
        }
        return t.toUpperCase(Locale.US);
    }

    public int getColor() {
        // Six digits give alpha FF, so the result is always opaque.
        return Color.parseColor("#" + hex);
    }

    @Override
    public void onClick(View v) {
        // The dialog needs a FragmentManager. With any other context, a click does nothing.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        EditTextDialog dialog = new EditTextDialog();
        dialog.text = hex;
        dialog.onDone = text -> {
            String value = normalize(text);
            // Invalid input is ignored: the old value stays and the callback is not called.
            if (value != null) {
                setHex(value);
                if (callback != null) {
                    callback.onHexChanged(value);
                }
            }
        };
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "EditTextDialog");
    }
}
