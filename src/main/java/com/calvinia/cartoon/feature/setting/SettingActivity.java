/*
 * Builds the settings screen by binding its views by hand, then hands each row's click to a
 * separate listener object that receives this activity. Besides the view holder, the activity
 * keeps a small Binding with the root and the delete-photos row so the delete flow can reach them.
 * The two static helpers open the bundled privacy and terms pages in WebDetailActivity and can be
 * called from any activity.
 */
package com.calvinia.cartoon.feature.setting;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivitySettingBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.makeramen.roundedimageview.RoundedImageView;

import app.prefs.PrefsManager;
import app.setting.SettingCloseClickListener;
import app.setting.SettingDeleteClickListener;
import app.setting.SettingPrivacyClickListener;
import app.setting.SettingPurchaseClickListener;
import app.setting.SettingRateClickListener;
import app.setting.SettingRestoreClickListener;
import app.setting.SettingShareClickListener;
import app.setting.SettingTermsClickListener;

/**
 * 设置页。各行的点击交给 app/setting 下的监听：
 * 返回、会员(内购页)、恢复购买、评价、删除上传照片、使用条款、隐私政策、分享应用；
 * 底部显示用户 ID 和版本号。
 */
public class SettingActivity extends BaseActivity {
    /** 隐私政策、使用条款：随包发布的页面 */
    public static final String PRIVACY_POLICY_URL = "file:///android_asset/doc/privacy_policy.html";
    public static final String TERMS_OF_USE_URL = "file:///android_asset/doc/user_agreement.html";

    public ActivitySettingBinding views;
    /** 删除照片流程用到的视图：根视图(用来 post)和删除上传照片那一行 */
    public Binding binding;

    /**
     * A plain holder with final fields, built once in onCreate after views exists; both fields
     * refer to the same view objects that views holds.
     */
    public static class Binding {
        public final View root;
        public final View deletePhotosLayout;

        public Binding(View root, View deletePhotosLayout) {
            this.root = root;
            this.deletePhotosLayout = deletePhotosLayout;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The arguments must stay in the order of the ActivitySettingBinding constructor, and each
        // cast must match the tag in activity_setting. A mismatched cast throws ClassCastException
        // here, and an id missing from the layout leaves that field null.
        views = new ActivitySettingBinding(
                (ConstraintLayout) findViewById(R.id.setting_root),
                (ImageView) findViewById(R.id.back_image),
                (ImageView) findViewById(R.id.vip_icon),
                (RoundedImageView) findViewById(R.id.user_avatar_image),
                (ImageView) findViewById(R.id.first_option_logo),
                (ImageView) findViewById(R.id.second_option_logo),
                (ImageView) findViewById(R.id.third_option_logo),
                (ImageView) findViewById(R.id.fourth_option_logo),
                (ImageView) findViewById(R.id.fourth_option_arrow),
                (RelativeLayout) findViewById(R.id.language_layout),
                (LinearLayout) findViewById(R.id.first_option_layout),
                (LinearLayout) findViewById(R.id.second_option_layout),
                (LinearLayout) findViewById(R.id.third_option_layout),
                (LinearLayout) findViewById(R.id.fourth_option_layout),
                (RelativeLayout) findViewById(R.id.privacy_layout),
                (RelativeLayout) findViewById(R.id.share_layout),
                (TextView) findViewById(R.id.first_option_title),
                (TextView) findViewById(R.id.second_option_title),
                (TextView) findViewById(R.id.third_option_title),
                (TextView) findViewById(R.id.fourth_option_title),
                (TextView) findViewById(R.id.language_text),
                (TextView) findViewById(R.id.user_id_text),
                (TextView) findViewById(R.id.name_text),
                (TextView) findViewById(R.id.version_text));
        // 第四行是“删除上传照片”
        binding = new Binding(views.getRoot(), views.fourthOptionLayout);

        // Each listener is given the activity itself. Rows map as back to close, first to
        // purchase, second to restore, third to rate, fourth to delete, language_layout to terms,
        // privacy to privacy and share to share.
        views.backImage.setOnClickListener(new SettingCloseClickListener(this));
        views.firstOptionLayout.setOnClickListener(new SettingPurchaseClickListener(this));
        views.secondOptionLayout.setOnClickListener(new SettingRestoreClickListener(this));
        views.thirdOptionLayout.setOnClickListener(new SettingRateClickListener(this));
        views.fourthOptionLayout.setOnClickListener(new SettingDeleteClickListener(this));
        views.languageLayout.setOnClickListener(new SettingTermsClickListener(this));
        views.privacyLayout.setOnClickListener(new SettingPrivacyClickListener(this));
        views.shareLayout.setOnClickListener(new SettingShareClickListener(this));

        // 上传过照片才显示删除行，删除后计数归 0
        if (PrefsManager.getInstance().getSpUtil().preferences.getInt("deletePhotos", 0) == 0) {
            // The row is hidden through binding rather than views, so the delete listener reaches
            // the same row object; a missing key counts as 0 and hides the row.
            binding.deletePhotosLayout.setVisibility(View.GONE);
        }
        views.userIdText.setText(getString(R.string.setting_user_id, ServerManager.getDeviceCode()));
        views.versionText.setText(getString(R.string.setting_version, getVersionName()));
    }

    /**
     * Returns the installed versionName; on NameNotFoundException it returns an empty string, so
     * setting_version is formatted with an empty value instead of failing.
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 打开隐私政策页面
     */
    public static void openPrivacyPolicy(Activity activity) {
        // Static, so a listener or another screen can open the page with only an Activity; the
        // title string is read from that activity's resources.
        WebDetailActivity.start(activity, PRIVACY_POLICY_URL, activity.getString(R.string.setting_privacy_policy));
    }

    /**
     * 打开使用条款页面
     */
    public static void openTermsOfUse(Activity activity) {
        WebDetailActivity.start(activity, TERMS_OF_USE_URL, activity.getString(R.string.setting_terms_of_use));
    }
}
