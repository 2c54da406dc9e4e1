/*
 * Base screen for the app's activities, adding a reusable loading dialog, inset handling for a
 * chosen view, and a way to tell which screen started this one. Each non-null intent sent through
 * startActivityForResult carries the sender's simple class name as "fromContextName", which
 * isFromContext in the started screen compares. Permission results with request code 10 are folded
 * into one granted flag for permissionHelper's callback.
 */
package com.calvinia.cartoon.feature.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lightcone.ad.admob.banner.BannerAdFragmentActivity;

import app.dialog.LoadingDialog;
import app.ui.inset.StatusBarInsetApplier;
import d.m.a.util.PermissionHelper;
import app.main.core.status.StatusBarHelper;

public class BaseActivity extends BannerAdFragmentActivity {
    /**
     * Must be set before a request with code 10 is made, or the result is dropped.
     */
    public PermissionHelper permissionHelper;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateBannerAd(false, true);
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // Built on first use and reused afterwards, so repeated calls show the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showIcon = true;
        ImageView iconView = loadingDialog.iconView;
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏Loading
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 底部虚拟按钮的管理
     */
    public void showHintAt(View view, boolean resetPos) {
        StatusBarHelper.getInstance().requestInsets(this, new StatusBarInsetApplier(this, view, resetPos));
    }

    /**
     * 判断是否是从某个页面过来
     */
    public boolean isFromContext(Class<?> contextClass) {
        // A missing extra or a different simple name gives false.
        String fromContextName = getIntent().getStringExtra("fromContextName");
        return fromContextName != null && fromContextName.equals(contextClass.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (intent != null && getClass() != null) {
            // Activity.startActivity also reaches this overload, with request code -1, so plain
            // starts are tagged too.
            intent.putExtra("fromContextName", getClass().getSimpleName());
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10 为权限请求码
        if (permissionHelper != null && requestCode == 10) {
            // An empty result array counts as denied; otherwise every entry must be granted, so
            // [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            }
            if (permissionHelper.callback != null) {
                permissionHelper.callback.onResult(granted);
            }
        }
    }

}
