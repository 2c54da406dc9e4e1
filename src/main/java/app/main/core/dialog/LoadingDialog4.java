/*
 * Shows one bitmap in a dialog with a transparent window, filling the screen over a chosen
 * background color; tapping the root view dismisses it. The public fields are applied in onStart,
 * not in the constructor, so bitmap and backgroundColor set before show() take effect for that
 * showing. Both views are looked up by id, and each use is null-checked.
 */
package app.main.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.calvinia.cartoon.R;

/**
 * Full-screen preview of one bitmap on backgroundColor; a tap closes it.
 * autoRecycle tells the caller to recycle the old bitmap when it puts in a new one.
 */
public class LoadingDialog4 extends Dialog {

    public Bitmap bitmap;
    public int backgroundColor = Color.BLACK;
    /**
     * Only stored here; nothing in this class recycles any bitmap.
     */
    public boolean autoRecycle = true;
    public ImageView imageView;
    public View rootView;

    public LoadingDialog4(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_image);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets only the root view's own color show behind
            // the image.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootView = findViewById(R.id.dlg_root);
        imageView = findViewById(R.id.dlg_image);
        if (rootView != null) {
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (rootView != null) {
            // Applied on every start, so a new color or bitmap set between showings is picked up.
            rootView.setBackgroundColor(backgroundColor);
        }
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        Window window = getWindow();
        if (window != null) {
            // The window size is forced to match the parent each time the dialog starts, which
            // makes the preview full screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
