/*
 * Opens any URL with a title in the shared web page layout, keeps navigation inside the same
 * WebView, and steps back through the page history before leaving the screen.
 */
package com.calvinia.cartoon.feature.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;

import app.setting.CloseClickListener;
import app.setting.DetailWebClient;

/**
 * 网页详情：在 WebView 中打开 "url" 指向的页面，"title" 显示在顶栏。
 * 页面内的链接也在这个 WebView 中打开(DetailWebClient)。
 */
public class WebDetailActivity extends WebPageActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebDetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail, R.id.web_close_image, R.id.web_title_text, R.id.web_view);

        closeImage.setOnClickListener(new CloseClickListener(this));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without a title extra, the title view keeps whatever the layout sets.
        if (title != null) {
            titleText.setText(title);
        }
        // The client is set before the first loadUrl, so the very first page already goes through
        // it.
        webView.setWebViewClient(new DetailWebClient(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty url leaves the WebView blank rather than loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 先在网页内后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
