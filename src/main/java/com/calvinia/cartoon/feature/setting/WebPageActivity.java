package com.calvinia.cartoon.feature.setting;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvinia.cartoon.feature.base.BaseActivity;

/**
 * A page of one WebView under a top bar with a close button and a title ("title" extra); the
 * WebView is destroyed with the page.
 */
public abstract class WebPageActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";

    public ImageView closeImage;
    public TextView titleText;
    public WebView webView;

    /** Sets the layout and finds its close button, title and web view. */
    protected void setContentView(int layoutId, int closeId, int titleId, int webId) {
        setContentView(layoutId);
        closeImage = findViewById(closeId);
        titleText = findViewById(titleId);
        webView = findViewById(webId);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
