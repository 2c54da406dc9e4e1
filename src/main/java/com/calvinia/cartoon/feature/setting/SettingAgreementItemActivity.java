/*
 * Shows one bundled agreement document in the shared web page layout and wires its close and save
 * actions; the chosen position decides both the document that is loaded and what the save listener
 * receives.
 */
package com.calvinia.cartoon.feature.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;

import app.setting.SettingAgreementCloseClickListener;
import app.setting.SettingAgreementSaveClickListener;

/**
 * 单个协议页：显示随包的协议文档(assets/doc)，可保存一份到公共 Documents 目录。
 * "position" 0: 用户协议 1: 隐私政策；"title" 显示在顶栏。
 */
public class SettingAgreementItemActivity extends WebPageActivity {
    public static final String EXTRA_POSITION = "position";
    /** assets/doc 下的文档，按 position 取 */
    public static final String[] DOCUMENT_KEYS = {"user_agreement.html", "privacy_policy.html"};

    public TextView saveText;
    public int position;

    public static void start(Activity activity, int position, String title) {
        Intent intent = new Intent(activity, SettingAgreementItemActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_agreement_item, R.id.agreement_close_image,
                R.id.agreement_title_text, R.id.agreement_web_view);
        saveText = findViewById(R.id.agreement_save_text);

        // 其它值都按隐私政策处理
        position = getIntent().getIntExtra(EXTRA_POSITION, 0) == 0 ? 0 : 1;
        // An explicit title wins. Without one, the fallback follows position: 0 maps to the
        // terms-of-use string, which matches user_agreement.html at DOCUMENT_KEYS[0].
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title == null) {
            title = getString(position == 0 ? R.string.setting_terms_of_use : R.string.setting_privacy_policy);
        }
        titleText.setText(title);
        // position is already 0 or 1, so this index cannot go out of range; for example, an extra
        // of 7 became 1 and loads privacy_policy.html.
        String documentKey = DOCUMENT_KEYS[position];
        webView.loadUrl("file:///android_asset/doc/" + documentKey);

        closeImage.setOnClickListener(new SettingAgreementCloseClickListener(this));
        // The save listener receives the same position and file name that the WebView just loaded.
        saveText.setOnClickListener(new SettingAgreementSaveClickListener(this, position, documentKey));
    }
}
